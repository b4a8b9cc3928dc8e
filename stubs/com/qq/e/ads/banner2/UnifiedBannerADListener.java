package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;
import java.util.List;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: banner ad events. */
public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);
    void onADReceive();
    void onADExposure();
    void onADClosed();
    void onADClicked();
    void onADLeftApplication();
}

