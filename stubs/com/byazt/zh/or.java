package com.byazt.zh;

import android.content.Context;
import android.text.TextUtils;

import adinit.InitCallback;
import adsdk.SdkConfig;

/**
 * Stand-in for the GroMore (Pangle) SDK's start entry, an outside ad service that is not rebuilt.
 * A start needs a config with an app id; after it the SDK is ready and loads ads.
 */
public final class or {
    private volatile boolean started;

    /** True once a start has succeeded. */
    public boolean qu() {
        return started;
    }

    public void bm(Context context, SdkConfig config, InitCallback callback) {
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            callback.fail(4000, "GroMore start failed: app id is missing.");
            return;
        }
        started = true;
        callback.success();
    }
}
