/*
 * Carries optional caller values for one ad switch request; each null field is filled in by
 * sendAdSwitchRequest from local config, runtime info or collected device signals.
 */
package com.fenrizo.ads.gromore;

/**
 * startAdSwitch 入参收纳类。
 *
 * <p>字段均为非必填；为 null 时由 {@link AdSwitchManager#sendAdSwitchRequest} 从本地配置与运行时上下文里推导。</p>
 */
public final class AdSwitchOverrides {
    // track + appMark 必须成对出现。
    public String track;
    public String appMark;

    // 必需：本地也推导不出时请求前直接本地拒绝。
    public String channel;
    /**
     * When null, the config's title is sent instead, and the parameter is omitted if that is blank
     * too.
     */
    public String appId;

    /**
     * When null, falls back to runtime info and then to the context's package name.
     */
    public String packageName;
    // 设备标识；非 null 时覆盖自动采集的 OAID。
    public String oaid;

    // 以下设备信号字段：null = 使用自动采集结果；非 null = 使用该值覆盖。
    public Integer vpnOn;
    public Integer devMode;
    public Integer usbMode;
    public Integer noSim;
    public Integer privacyRead;
    public Integer chargingFull;
    public Integer screenshot;
    public Integer screenRecord;

    public AdSwitchOverrides() {
    }

    /**
     * Copies all fourteen fields one by one; the copy shares the same String and Integer objects,
     * which are immutable.
     */
    public AdSwitchOverrides(final AdSwitchOverrides adSwitchOverrides) {
        this.track = adSwitchOverrides.track;
        this.appMark = adSwitchOverrides.appMark;
        this.channel = adSwitchOverrides.channel;
        this.appId = adSwitchOverrides.appId;
        this.packageName = adSwitchOverrides.packageName;
        this.oaid = adSwitchOverrides.oaid;
        this.vpnOn = adSwitchOverrides.vpnOn;
        this.devMode = adSwitchOverrides.devMode;
        this.usbMode = adSwitchOverrides.usbMode;
        this.noSim = adSwitchOverrides.noSim;
        this.privacyRead = adSwitchOverrides.privacyRead;
        this.chargingFull = adSwitchOverrides.chargingFull;
        this.screenshot = adSwitchOverrides.screenshot;
        this.screenRecord = adSwitchOverrides.screenRecord;
    }
}
