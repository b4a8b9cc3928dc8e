/*
 * Holds the parts of an activation request, endpoint through platform, all set once in the
 * constructor, with errorMessage for the case where no request can be built.
 */
package com.fenrizo.ads.gromore;

/** An activation request's parts, or only the reason it cannot be built. */
public final class ActivationRequest {
    public final String endpoint;
    public final String appId;
    public final String track;
    public final String channel;
    public final String appMark;
    public final String packageName;
    public final String platform;
    public final String errorMessage;

    public ActivationRequest(String endpoint, String appId, String track, String channel, String appMark,
                           String packageName, String platform, String errorMessage) {
        this.endpoint = endpoint;
        this.appId = appId;
        this.track = track;
        this.channel = channel;
        this.appMark = appMark;
        this.packageName = packageName;
        this.platform = platform;
        this.errorMessage = errorMessage;
    }

    /**
     * All seven request fields come back null, so a caller reading endpoint or appId from a
     * failure must handle null.
     */
    public static ActivationRequest failure(String errorMessage) {
        return new ActivationRequest(null, null, null, null, null, null, null, errorMessage);
    }
}
