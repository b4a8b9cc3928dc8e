package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;
import java.util.function.Function;

/** Stand-in for the GroMore GDT adapter SDK (an outside ad service, not rebuilt): an ad the mediation tracks. */
public class MediationBaseAdBridge {
    /** The mediation's event sink: an event is a SparseArray of keyed values. */
    public Function<SparseArray<Object>, Object> mGMAd;
    private double cpm;
    private String levelTag;
    private int imageMode;

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setLevelTag(String levelTag) {
        this.levelTag = levelTag;
    }

    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return null;
    }
}
