package com.fenrizo.ads.gromore;

/** The ad slot ids the app requests ads for. */
public final class SlotIds {
    public String splashSlotId;
    public String interstitialSlotId;
    public String rewardSlotId;

    public SlotIds() {
    }

    public SlotIds(SlotIds source) {
        this.splashSlotId = source.splashSlotId;
        this.interstitialSlotId = source.interstitialSlotId;
        this.rewardSlotId = source.rewardSlotId;
    }
}
