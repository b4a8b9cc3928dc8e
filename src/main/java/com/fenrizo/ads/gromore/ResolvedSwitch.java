package com.fenrizo.ads.gromore;

/** The ad switch answer: ads on or off, where it came from, and the backend's mode and reason. */
public final class ResolvedSwitch {
    public final boolean adEnabled;
    public final String source;
    public final String mode;
    public final String reason;
    public final Integer ttlSeconds;

    public ResolvedSwitch(boolean adEnabled, String source, String mode, String reason, Integer ttlSeconds) {
        this.adEnabled = adEnabled;
        this.source = source;
        this.mode = mode;
        this.reason = reason;
        this.ttlSeconds = ttlSeconds;
    }
}
