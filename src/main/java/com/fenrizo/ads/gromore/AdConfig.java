/*
 * Mutable settings record for the ad SDK: two identifiers are fixed at construction, and the
 * remaining public fields are set afterwards. The copy constructor copies all thirty fields one by
 * one, so a copy shares the same AesEncryptor and SlotIds objects with its source instead of
 * duplicating them. UmengHelper reads umengAppKey, channel and pushSecret from this record.
 */
package com.fenrizo.ads.gromore;

/**
 * GroMore 广告配置数据类。
 */
public final class AdConfig implements SdkConfig {
    public String sdkVersion;
    public String packageName;
    public String deviceModel;

    /**
     * Only appId and appName are final. The two-argument constructor stores its second argument in
     * appName; the channel field stays null there.
     */
    public final String appId;
    public final String appName;

    public String appKey;
    public String pushSecret;
    public String channel;
    public String region;
    public String title;

    public boolean debugMode = false;
    public boolean testMode;

    public boolean autoRetry = true;

    public int timeoutMillis = 5000;

    public String track;
    public String oaid;
    public String appMark;

    /**
     * This is a copy of a fresh no-arg AesEncryptor, so its transformation, key algorithm and IV
     * charset all start null.
     */
    public AesEncryptor cryptoConfig = new AesEncryptor(new AesEncryptor());

    /** Whether ads are on before the backend's ad switch answers. */
    public boolean adEnabled;
    public SlotIds slotIds;
    public boolean mediationEnabled;
    /**
     * A null key, or one that trimToNull reduces to null, makes UmengHelper skip Umeng
     * initialization and hand a null OAID to OAID requests.
     */
    public String umengAppKey;
    public String productCode;
    public String productVersion;
    public String deviceId;
    public String customOaid;
    public String customAndroidId;
    public String customMac;
    public String customLocation;
    /** The backend base URL; when unset, the GROMORE_BASE_URL manifest setting is used. */
    public String baseUrl;

    /**
     * This is a shallow copy: strings and flags are copied as values, while cryptoConfig and
     * slotIds point at the source's objects, so changing their fields affects both configs.
     */
    public AdConfig(AdConfig source) {
        this.appId = source.appId;
        this.appName = source.appName;
        this.debugMode = source.debugMode;
        this.timeoutMillis = source.timeoutMillis;
        this.autoRetry = source.autoRetry;

        this.channel = source.channel;
        this.appKey = source.appKey;
        this.pushSecret = source.pushSecret;
        this.title = source.title;
        this.oaid = source.oaid;
        this.appMark = source.appMark;

        this.region = source.region;
        this.cryptoConfig = source.cryptoConfig;
        this.packageName = source.packageName;
        this.deviceModel = source.deviceModel;
        this.sdkVersion = source.sdkVersion;
        this.testMode = source.testMode;
        this.track = source.track;
        this.adEnabled = source.adEnabled;
        this.slotIds = source.slotIds;
        this.mediationEnabled = source.mediationEnabled;
        this.umengAppKey = source.umengAppKey;
        this.productCode = source.productCode;
        this.productVersion = source.productVersion;
        this.deviceId = source.deviceId;
        this.customOaid = source.customOaid;
        this.customAndroidId = source.customAndroidId;
        this.customMac = source.customMac;
        this.customLocation = source.customLocation;
        this.baseUrl = source.baseUrl;
    }

    /**
     * Every other field keeps its default: debugMode, testMode and adEnabled are false, autoRetry
     * is true and timeoutMillis is 5000, and every object field except cryptoConfig is null.
     */
    public AdConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

}
