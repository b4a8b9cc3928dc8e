package com.bytedance.msdk.adapter.gdt.base.ad;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;

/** Stand-in for the GroMore GDT adapter SDK (an outside ad service, not rebuilt): a native ad and its video events. */
public class MediationNativeAd extends MediationBaseAdBridge {
    public void notifyOnClickAd() {
    }

    public void notifyOnShowAd() {
    }

    public void notifyOnVideoStart() {
    }

    public void notifyOnVideoPause() {
    }

    public void notifyOnVideoResume() {
    }

    public void notifyOnVideoComplete() {
    }

    public void notifyOnVideoError(int code, String message) {
    }
}
