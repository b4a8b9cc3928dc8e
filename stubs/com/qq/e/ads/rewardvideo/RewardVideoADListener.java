package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.List;
import java.util.Map;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: reward video events. */
public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onADExpose();
    void onReward(Map map);
    void onADClick();
    void onVideoComplete();
    void onADClose();
    void onError(AdError adError);
}

