/*
 * Immutable bundle of an activation endpoint, an application context, a config and a latch for one
 * init step; InitResultListener reads the context and config and then counts the latch down.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public final class InitTask {

    public final ActivationEndpoint provider;
    public final Context context;
    public final AdConfig config;
    public final CountDownLatch latch;

    public InitTask(ActivationEndpoint provider, Context appContext, AdConfig config, CountDownLatch latch) {
        this.provider = provider;
        this.context = appContext;
        this.config = config;
        this.latch = latch;
    }
}
