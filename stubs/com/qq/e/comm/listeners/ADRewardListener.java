package com.qq.e.comm.listeners;

import java.util.List;
import java.util.Map;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: reward events. */
public interface ADRewardListener {
    void onReward(Map map);
}

