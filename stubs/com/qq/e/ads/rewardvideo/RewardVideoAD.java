package com.qq.e.ads.rewardvideo;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: a reward video ad. */
public class RewardVideoAD {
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
