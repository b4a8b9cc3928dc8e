package com.bytedance.msdk.adapter.gdt.base.config;

/** Stand-in for the GroMore GDT adapter SDK (an outside ad service, not rebuilt): an ad slot's settings. */
public class MediationAdSlotValueSet {
    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return null;
    }
}
