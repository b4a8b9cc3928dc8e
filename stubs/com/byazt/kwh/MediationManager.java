package com.byazt.kwh;

/** Stand-in for the GroMore SDK's per-ad mediation handle; destroy frees the ad. */
public final class MediationManager {
    private volatile boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    /** A stand-in ad is not auctioned, so the price it shows at is 0. */
    public String getShowEcpm() {
        return "0";
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
