package com.fenrizo.ads.gromore;

import app.permission.PermissionRequest;

/**
 * Holds one PermissionRequest reference and has no behavior of its own.
 */
public final class SdkStarter {

    public final PermissionRequest sdkStarter;

    public SdkStarter(PermissionRequest sdkStarter) {
        this.sdkStarter = sdkStarter;
    }

}
