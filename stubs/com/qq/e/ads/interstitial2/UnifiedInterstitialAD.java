package com.qq.e.ads.interstitial2;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: an interstitial ad. */
public class UnifiedInterstitialAD {
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public int getAdPatternType() {
        return 0;
    }
}
