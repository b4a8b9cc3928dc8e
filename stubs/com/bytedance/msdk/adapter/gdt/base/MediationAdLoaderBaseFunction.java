package com.bytedance.msdk.adapter.gdt.base;

import android.util.SparseArray;
import java.util.function.Function;

/** Stand-in for the GroMore GDT adapter SDK (an outside ad service, not rebuilt): an ad load the mediation asked for. */
public class MediationAdLoaderBaseFunction {
    public boolean isClientBidding() {
        return false;
    }

    public boolean isMultiBidding() {
        return false;
    }

    public boolean isServerBidding() {
        return false;
    }

    public void notifyAdSuccess(Object ad, Function<SparseArray<Object>, Object> bridge) {
    }

    public void notifyAdFailed(int code, String message) {
    }

    public void notifyAdCache(Function<SparseArray<Object>, Object> bridge, int code, String message) {
    }
}
