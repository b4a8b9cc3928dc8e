package com.bytedance.msdk.adapter.ks.base.utils;

import android.util.Log;

/** Stand-in for the GroMore adapter SDK's log (an outside ad service, not rebuilt). */
public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
