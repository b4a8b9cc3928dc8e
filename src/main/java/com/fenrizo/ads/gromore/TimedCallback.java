/*
 * Callback that receives a reported deferred task and its delay.
 */
package com.fenrizo.ads.gromore;

public interface TimedCallback {
    public static final RetryErrorPredicate DEFAULT = new RetryErrorPredicate();

    void onReported(final DeferredTask task, final long delayMillis);
}
