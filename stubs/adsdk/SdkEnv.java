package adsdk;

import android.content.Context;

/** Stand-in for the GroMore SDK's application context holder. */
public final class SdkEnv {
    public static volatile Context context;

    private SdkEnv() {
    }

    public static Context getContext() {
        return context;
    }
}
