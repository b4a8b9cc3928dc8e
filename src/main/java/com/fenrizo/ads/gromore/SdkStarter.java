package com.fenrizo.ads.gromore;

import loader.AdLoadController;

/**
 * The first ad switch sync's result handler: once the switch resolves, the ad controller it holds
 * releases the starts that waited for it.
 */
public final class SdkStarter {

    public final AdLoadController controller;

    public SdkStarter(AdLoadController controller) {
        this.controller = controller;
    }

}
