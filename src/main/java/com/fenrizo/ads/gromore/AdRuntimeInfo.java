/*
 * Gathers the app-level facts an ad report needs. The application context and the trimmed app id,
 * channel and device id come from the SDK config, and the package name, version name and version
 * code come from the package manager. create tolerates a null context or config; whatever cannot
 * be read stays null. The version code is kept in the Object field deviceSnapshot and read back
 * through getDeviceSnapshot.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import util.AdLogger;

public final class AdRuntimeInfo {
    public Context context;
    public String appId;
    public String channel;
    public String deviceId;
    public String packageName;
    public String versionName;
    public boolean autoActivate;
    public Object settings;
    public Object deviceSnapshot;

    public static AdRuntimeInfo create(Context context, AdConfig settings, boolean autoActivate) {
        // Keeps the application context, not the caller's, as the stored reference. A null context
        // leaves every package-derived field null.
        Context appContext = context == null ? null : context.getApplicationContext();
        String packageName = appContext == null ? null : AdLogger.trimToNull(appContext.getPackageName());
        AdLogger.trimToNull(settings == null ? null : settings.appName);
        String appId = settings == null ? null : AdLogger.trimToNull(settings.appId);
        String channel = settings == null ? null : AdLogger.trimToNull(settings.channel);
        String deviceId = settings == null ? null : AdLogger.trimToNull(settings.deviceId);
        String versionName = null;
        Integer versionCode = null;

        PackageInfo packageInfo = null;
        if (appContext != null && packageName != null) {
            try {
                // Any lookup failure, including an unknown package, is swallowed and leaves
                // versionName null.
                packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Throwable ignored) {
            }
        }
        if (packageInfo != null) {
            versionName = AdLogger.trimToNull(packageInfo.versionName);
        }
        PackageInfo versionInfo = null;
        if (appContext != null && packageName != null) {
            try {
                versionInfo = appContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Throwable ignored) {
            }
        }
        if (versionInfo != null) {
            // getLongVersionCode exists from API 28 onward; older devices read the int versionCode
            // field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                long longVersionCode = versionInfo.getLongVersionCode();
                // Clamps the value into int range; for example, 3000000000 becomes 2147483647.
                versionCode = longVersionCode > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) longVersionCode;
            } else {
                versionCode = versionInfo.versionCode;
            }
        }

        AdRuntimeInfo runtimeInfo = new AdRuntimeInfo();
        runtimeInfo.context = appContext;
        runtimeInfo.settings = settings;
        runtimeInfo.appId = appId;
        runtimeInfo.channel = channel;
        runtimeInfo.deviceId = deviceId;
        runtimeInfo.packageName = packageName;
        runtimeInfo.versionName = versionName;
        // The version code is what lands here; getDeviceSnapshot casts it back to Integer.
        runtimeInfo.deviceSnapshot = versionCode;
        runtimeInfo.autoActivate = autoActivate;
        return runtimeInfo;
    }

    /**
     * If reading the current SDK config throws, the info is still built, just without the
     * config-derived values.
     */
    public static AdRuntimeInfo createSafe(Context context, boolean autoActivate) {
        try {
            AdConfig settings = GroMoreSdk.currentConfig();
            return create(context, settings, autoActivate);
        } catch (Throwable ignored) {
            return create(context, null, autoActivate);
        }
    }

    public Integer getDeviceSnapshot() {
        // Returns null when no version code was found. The cast holds because create only stores
        // an Integer or null here.
        return (Integer) deviceSnapshot;
    }
}
