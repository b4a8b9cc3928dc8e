/*
 * Value object for an OAID and eight device flags, stored exactly as given, with no trimming and
 * no 0/1 normalization. equals and hashCode cover all nine fields, so fingerprints with the same
 * values compare equal and hash alike, and they can serve as map or set keys. toString hides the
 * OAID unless debug logging is on.
 */
package com.fenrizo.ads.gromore;

import java.util.Objects;

import util.AdLogger;

public final class Fingerprint {

    public final String oaid;
    public final int vpnOn;
    public final int devMode;
    public final int usbMode;
    public final int noSim;
    public final int privacyRead;
    public final int chargingFull;
    public final int screenshot;
    public final int screenRecord;

    public Fingerprint(
            String oaid,
            int vpnOn,
            int devMode,
            int usbMode,
            int noSim,
            int privacyRead,
            int chargingFull,
            int screenshot,
            int screenRecord
    ) {
        this.oaid = oaid;
        this.vpnOn = vpnOn;
        this.devMode = devMode;
        this.usbMode = usbMode;
        this.noSim = noSim;
        this.privacyRead = privacyRead;
        this.chargingFull = chargingFull;
        this.screenshot = screenshot;
        this.screenRecord = screenRecord;
    }

    @Override
    public String toString() {
        // A null or trimmed-away OAID prints as the text null. Otherwise AdLogger.mask hides it,
        // unless GroMoreLog reports debug enabled, in which case it prints in full.
        String normalized = AdLogger.trimToNull(oaid);
        String maskedOaid = normalized == null
                ? "null"
                : (GroMoreLog.isDebugEnabled() ? normalized : AdLogger.mask(normalized));
        return "Fingerprint{"
                + "oaid=" + maskedOaid
                + ", vpnOn=" + vpnOn
                + ", devMode=" + devMode
                + ", usbMode=" + usbMode
                + ", noSim=" + noSim
                + ", privacyRead=" + privacyRead
                + ", chargingFull=" + chargingFull
                + ", screenshot=" + screenshot
                + ", screenRecord=" + screenRecord
                + '}';
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof Fingerprint)) {
            return false;
        }
        Fingerprint other = (Fingerprint) another;
        // The OAID is compared untrimmed, so two values that differ only in surrounding spaces are
        // unequal, even though toString trims them.
        return vpnOn == other.vpnOn
                && devMode == other.devMode
                && usbMode == other.usbMode
                && noSim == other.noSim
                && privacyRead == other.privacyRead
                && chargingFull == other.chargingFull
                && screenshot == other.screenshot
                && screenRecord == other.screenRecord
                && Objects.equals(oaid, other.oaid);
    }

    @Override
    public int hashCode() {
        // Uses the same nine fields as equals, so equal objects always get equal hashes.
        return Objects.hash(oaid, vpnOn, devMode, usbMode, noSim, privacyRead, chargingFull, screenshot, screenRecord);
    }
}
