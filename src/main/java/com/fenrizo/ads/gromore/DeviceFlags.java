/*
 * Immutable snapshot of an app id and eight device flags. The constructor trims the id with
 * AdLogger.trimToNull and forces every flag to 0 or 1, so later readers only ever see those two
 * values.
 */
package com.fenrizo.ads.gromore;

import util.AdLogger;

public final class DeviceFlags {

    public final String appId;
    public final int vpnOn;
    public final int devMode;
    public final int usbMode;
    public final int noSim;
    public final int privacyRead;
    public final int chargingFull;
    public final int screenshot;
    public final int screenRecord;

    public DeviceFlags(
            String appId,
            int vpnOn,
            int devMode,
            int usbMode,
            int noSim,
            int privacyRead,
            int chargingFull,
            int screenshot,
            int screenRecord
    ) {
        this.appId = AdLogger.trimToNull(appId);
        this.vpnOn = normalizeFlag(vpnOn);
        this.devMode = normalizeFlag(devMode);
        this.usbMode = normalizeFlag(usbMode);
        this.noSim = normalizeFlag(noSim);
        this.privacyRead = normalizeFlag(privacyRead);
        this.chargingFull = normalizeFlag(chargingFull);
        this.screenshot = normalizeFlag(screenshot);
        this.screenRecord = normalizeFlag(screenRecord);
    }

    /**
     * Only exactly 1 stays 1; any other value, such as 2 or -1, becomes 0.
     */
    public static int normalizeFlag(int value) {
        return value == 1 ? 1 : 0;
    }
}
