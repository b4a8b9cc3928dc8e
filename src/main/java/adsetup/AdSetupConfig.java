package adsetup;

import com.fenrizo.ads.gromore.SlotIds;

/** The app's ad settings, filled in by MyApplication.initAds and copied before use. */
public final class AdSetupConfig {
    public String appId;
    public String appName;
    public String appKey;
    public boolean debug;
    public boolean testMode;
    public boolean adEnabled;
    public boolean mediationEnabled;
    public String umengAppKey;
    public String channel;
    public String productCode;
    public String productVersion;
    public SlotIds slotIds;
    public FeedbackConfig feedbackConfig;
    /** Zero keeps the SDK's default load timeout. */
    public int timeoutMillis;

    public AdSetupConfig() {
    }

    public AdSetupConfig(AdSetupConfig source) {
        appId = source.appId;
        appName = source.appName;
        appKey = source.appKey;
        debug = source.debug;
        testMode = source.testMode;
        adEnabled = source.adEnabled;
        mediationEnabled = source.mediationEnabled;
        umengAppKey = source.umengAppKey;
        channel = source.channel;
        productCode = source.productCode;
        productVersion = source.productVersion;
        slotIds = source.slotIds;
        feedbackConfig = source.feedbackConfig;
        timeoutMillis = source.timeoutMillis;
    }
}
