package com.fenrizo.ads.gromore;

import android.content.Context;

/**
 * The ad SDK's shared state as other parts read it, each field under the object's lock: the app
 * context, the config and whether init has run. SdkInitializer is the one implementation.
 */
public abstract class SdkState {
    public Context context;
    public AdConfig config;
    public boolean initialized;
}
