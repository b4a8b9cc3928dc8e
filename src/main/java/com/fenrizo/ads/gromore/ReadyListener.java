/*
 * Signals readiness, or an error with a code and reason.
 */
package com.fenrizo.ads.gromore;

public interface ReadyListener {

    void onReady();

    void onError(int code, String reason);
}
