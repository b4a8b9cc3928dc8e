package com.fenrizo.ads.gromore;

/**
 * GroMore 广告配置数据类。
 */
public final class AdConfig {
    public String sdkVersion;
    public String packageName;
    public String deviceModel;

    /**
     * Only appId and userId are final. The two-argument constructor stores its channel argument in
     * userId; the channel field stays null there.
     */
    public final String appId;
    public final String userId;

    public String appKey;
    public String pushSecret;
    public String channel;
    public String region;
    public String title;

    /**
     * Defaults are debug off, autoRetry on and a timeoutMillis of 5000.
     */
    public boolean debugMode = false;
    public boolean testMode;

    public boolean autoRetry = true;

    public int timeoutMillis = 5000;

    public String bidToken;
    public String oaid;
    public String adUnitId;

    public AesEncryptor cryptoConfig = new AesEncryptor(new AesEncryptor());

    /**
     * Shallow copy that requires a non-null source. cryptoConfig is shared with source, so changes
     * to it show in both configs.
     */
    public AdConfig(AdConfig source) {
        this.appId = source.appId;
        this.userId = source.userId;
        this.debugMode = source.debugMode;
        this.timeoutMillis = source.timeoutMillis;
        this.autoRetry = source.autoRetry;

        this.channel = source.channel;
        this.appKey = source.appKey;
        this.pushSecret = source.pushSecret;
        this.title = source.title;
        this.oaid = source.oaid;
        this.adUnitId = source.adUnitId;

        this.region = source.region;
        this.cryptoConfig = source.cryptoConfig;
        this.packageName = source.packageName;
        this.deviceModel = source.deviceModel;
        this.sdkVersion = source.sdkVersion;
        this.testMode = source.testMode;
        this.bidToken = source.bidToken;
    }

    public AdConfig(String appId, String channel) {
        this.appId = appId;
        this.userId = channel;
    }

}
