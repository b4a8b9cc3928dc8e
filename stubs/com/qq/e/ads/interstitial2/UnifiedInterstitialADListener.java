package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;
import java.util.List;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: interstitial ad events. */
public interface UnifiedInterstitialADListener {
    void onADReceive();
    void onVideoCached();
    void onNoAD(AdError adError);
    void onADOpened();
    void onADExposure();
    void onADClicked();
    void onADLeftApplication();
    void onADClosed();
    void onRenderSuccess();
    void onRenderFail();
}

