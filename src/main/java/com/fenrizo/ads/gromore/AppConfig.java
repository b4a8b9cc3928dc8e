/*
 * Holds a GroMore app id. The no-argument constructor fills in a fixed literal id, and the key
 * argument is not kept.
 */
package com.fenrizo.ads.gromore;

public final class AppConfig {
    public final String appId;

    public AppConfig() {
        this("YOUR_GROMORE_APP_ID", null);
    }

    public AppConfig(String appId, String appKey) {
        this.appId = appId;
    }

}
