package com.fenrizo.ads.gromore;

/** Where code outside the ad stack finds the shared SDK state. */
public final class SdkStateHolder {
    public static final SdkState state = SdkInitializer.instance;

    private SdkStateHolder() {
    }
}
