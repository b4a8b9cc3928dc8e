package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;
import java.util.List;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: interstitial video events. */
public interface UnifiedInterstitialMediaListener {
    void onVideoInit();
    void onVideoLoading();
    void onVideoReady(long videoDuration);
    void onVideoStart();
    void onVideoPause();
    void onVideoComplete();
    void onVideoError(AdError adError);
    void onVideoPageOpen();
    void onVideoPageClose();
}

