package adsdk;

/** Stand-in for the GroMore SDK's init config, set by the SDK's init and read by its start. */
public final class SdkConfig {
    public static volatile SdkConfig config;

    public final String appId;
    public final String appName;
    public final boolean debug;

    public SdkConfig(String appId, String appName, boolean debug) {
        this.appId = appId;
        this.appName = appName;
        this.debug = debug;
    }
}
