/*
 * Tracks retry progress for one AdReport with a done flag and an attempt count.
 */
package com.fenrizo.ads.gromore;

public final class RetryState {
    public boolean done;
    public final AdReport source;
    public int attempts;

    public RetryState(final AdReport source) {
        this.source = source;
    }

    public final String cacheKey() {
        final AdReport source = this.source;
        if (source == null) {
            // A missing source gives an empty cache key.
            return "";
        }
        return source.cacheKey();
    }

    public RetryState(final AdReport source, final int attempts) {
        this.source = source;
        // Negative counts are clamped to zero.
        this.attempts = Math.max(0, attempts);
    }
}
