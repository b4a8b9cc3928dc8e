/*
 * Answers the device id and the Android id for one runtime request and caches each system lookup
 * on the instance. A loaded flag marks a lookup as done, so a null result is cached too, and the
 * system is queried at most once per instance. Both lookups return null unless the request exists
 * and allows auto activation, except that an id resolved from the config is returned first
 * whatever the request allows.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.provider.Settings;

import common.IdentifierHelper;
import util.AdLogger;

/**
 * 缓存与设备激活相关的标识，避免重复从系统获取。
 */
public final class DeviceIdentifier {

    public final AdRuntimeInfo request;

    public String deviceId;
    public boolean deviceIdLoaded;
    public String androidId;
    public boolean androidIdLoaded;

    public DeviceIdentifier(AdRuntimeInfo request) {
        this.request = request;
    }

    /** 获取设备标识：优先使用配置解析出的标识，其次按策略自动获取。 */
    public String getDeviceId() {
        AdConfig config = request != null ? (AdConfig) request.settings : null;
        String resolved = GroMoreSdk.stateStore.store.resolveMediaId(config);
        String normalized = AdLogger.trimToNull(resolved);
        // The config-resolved id is resolved again on every call and is never cached; only the
        // fallback below is cached.
        if (normalized != null) {
            return normalized;
        }
        if (request == null || !request.autoActivate) {
            return null;
        }
        if (!deviceIdLoaded) {
            deviceId = AdLogger.trimToNull(IdentifierHelper.getIdentifier(request != null ? request.context : null));
            deviceIdLoaded = true;
        }
        return deviceId;
    }

    /** 获取 Android ID（仅在允许自动激活时返回，结果缓存以减少系统调用）。 */
    public String getAndroidId() {
        if (request == null || !request.autoActivate) {
            return null;
        }
        GroMoreSdk.stateStore.getClass();
        if (!androidIdLoaded) {
            Context appContext = request != null ? request.context : null;
            String value = null;
            if (appContext != null) {
                try {
                    value = AdLogger.trimToNull(Settings.Secure.getString(
                            appContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                    ));
                } catch (Throwable ignored) {
                    value = null;
                }
            }
            androidId = value;
            androidIdLoaded = true;
        }
        return androidId;
    }
}
