package com.byazt.cc;

import android.util.Log;

/** Stand-in for the GroMore SDK's event reporter (an outside ad service, not rebuilt): it logs. */
public final class qu {
    private static final qu INSTANCE = new qu();

    public static qu bm() {
        return INSTANCE;
    }

    public void bm(Object ad, String event) {
        Log.d("GroMoreReport", event);
    }
}
