package com.fenrizo.ads.gromore;

/** An ad switch state to apply: ads on or off, whether it is a resolved answer, and the answer. */
public final class ConfigSnapshot {
    public final boolean enabled;
    public final boolean valid;
    public final ResolvedSwitch config;

    public ConfigSnapshot(boolean enabled, boolean valid, ResolvedSwitch config) {
        this.enabled = enabled;
        this.valid = valid;
        this.config = config;
    }
}
