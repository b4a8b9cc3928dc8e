/*
 * Builds the ad switch override object from activation data, manifest metadata and device flags,
 * and also serves as a shared theme color source keyed by an int mode. createBaseConfig takes the
 * first non-empty value among the activation field and the manifest meta entries for channel,
 * track and app mark. buildConfig then copies each device flag onto that base and wraps the result
 * in a new override object. Each color getter returns one of two fixed values, depending on
 * whether mode is 1.
 */
package ad.config;

import common.MetaDataReader;

import android.content.Context;

import app.theme.ColorScheme;
import app.theme.ThemeColors;

import com.fenrizo.ads.gromore.AdSwitchOverrides;
import com.fenrizo.ads.gromore.DeviceFlags;
import com.fenrizo.ads.gromore.AdConfig;

import util.AdLogger;

import values.IntValueSource;

public final class AdConfigFactory implements ThemeColors, ColorScheme, IntValueSource {

    /**
     * getInstance creates this with mode 0, so the singleton's color getters take the default
     * branch.
     */
    public static AdConfigFactory sInstance;
    public final int mode;

    public AdConfigFactory(int i) {
        this.mode = i;
    }

    /**
     * flags must be non-null because its fields are read directly; activation and context may be
     * null because createBaseConfig checks both.
     */
    public static AdSwitchOverrides buildConfig(Context context, AdConfig activation, DeviceFlags flags) {
        AdSwitchOverrides cfg = createBaseConfig(context, activation);
        cfg.oaid = flags.appId;
        cfg.vpnOn = flags.vpnOn;
        cfg.devMode = flags.devMode;
        cfg.usbMode = flags.usbMode;
        cfg.noSim = flags.noSim;
        cfg.privacyRead = flags.privacyRead;
        cfg.chargingFull = flags.chargingFull;
        cfg.screenshot = flags.screenshot;
        cfg.screenRecord = flags.screenRecord;
        return new AdSwitchOverrides(cfg);
    }

    public static AdSwitchOverrides createBaseConfig(Context context, AdConfig activation) {
        // Example: with no activation and no MARKET_CHANNEL entry but a CHANNEL entry, the CHANNEL
        // value is used; when none of them has a value, the last candidate is the literal unknown.
        String channel = MetaDataReader.firstNonEmpty(
                activation != null ? activation.channel : null,
                MetaDataReader.getMetaValue(context, "MARKET_CHANNEL"),
                MetaDataReader.getMetaValue(context, "CHANNEL"),
                "unknown");

        String track = MetaDataReader.firstNonEmpty(
                activation != null ? activation.track : null,
                MetaDataReader.getMetaValue(context, "TRACK"));

        String appMark = MetaDataReader.firstNonEmpty(
                activation != null ? activation.appMark : null,
                MetaDataReader.getMetaValue(context, "APP_MARK"));

        AdSwitchOverrides cfg = new AdSwitchOverrides();
        cfg.channel = channel;
        // appId is taken from the activation title and stays null when there is no activation.
        cfg.appId = activation != null ? activation.title : null;
        cfg.packageName = context != null ? context.getPackageName() : null;
        // track and app mark are only applied together
        if (AdLogger.trimToNull(track) != null && AdLogger.trimToNull(appMark) != null) {
            cfg.track = track;
            cfg.appMark = appMark;
        }
        return cfg;
    }

    public static AdConfigFactory getInstance() {
        if (sInstance == null) {
            synchronized (AdConfigFactory.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigFactory(0);
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getPrimaryColor() {
        // Any mode other than 1, including the singleton's 0, selects the default value; every
        // getter below splits on mode the same way.
        switch (mode) {
            case 1:
                return 0x25;
            default:
                return 0x2E;
        }
    }

    @Override
    public int getSecondaryColor() {
        switch (mode) {
            case 1:
                return 0x22;
            default:
                return 0x2B;
        }
    }

    @Override
    public int getSurfaceColor() {
        switch (mode) {
            case 1:
                return 0x20;
            default:
                return 0x29;
        }
    }

    @Override
    public int getBackgroundColor() {
        switch (mode) {
            case 1:
                return 0x24;
            default:
                return 0x2D;
        }
    }

    @Override
    public int getTextColor() {
        switch (mode) {
            case 1:
                return 0x23;
            default:
                return 0x2C;
        }
    }

    @Override
    public int getDividerColor() {
        switch (mode) {
            case 1:
                return 0x21;
            default:
                return 0x2A;
        }
    }

}
