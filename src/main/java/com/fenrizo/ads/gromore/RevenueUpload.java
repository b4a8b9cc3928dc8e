package com.fenrizo.ads.gromore;

/**
 * One realtime revenue upload: the uploader, the queued entry and its report, set once.
 */
public final class RevenueUpload implements SwitchMarker {
    public final RevenueUploader source;
    public final RetryState state;
    public final AdReport config;

    public RevenueUpload(final RevenueUploader source, final RetryState state, final AdReport config) {
        this.source = source;
        this.state = state;
        this.config = config;
    }
}
