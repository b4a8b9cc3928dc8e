package com.fenrizo.ads.gromore;

/**
 * Plain holder whose fields are set once and never reassigned.
 */
public final class ActivationDependencies implements SwitchMarker {
    public final RevenueUploader source;
    public final RetryState state;
    public final AdReport config;

    public ActivationDependencies(final RevenueUploader source, final RetryState state, final AdReport config) {
        this.source = source;
        this.state = state;
        this.config = config;
    }
}
