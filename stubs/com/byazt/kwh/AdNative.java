package com.byazt.kwh;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adsdk.SdkHolder;

/**
 * Stand-in for the GroMore SDK's ad loader (an outside ad service, not rebuilt). Once the SDK has
 * started, which the app does only while its ad switch allows ads, a load answers a plain ad
 * object for the slot on the main thread; before that it answers "no ad" (80001).
 */
public final class AdNative {
    /** Answer to a full-screen video load. */
    public interface FullScreenLoadListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(or ad);
    }

    /** Answer to a reward video load. */
    public interface RewardLoadListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(at ad);
    }

    private AdNative() {
    }

    public static void loadFullScreenVideoAd(final String slotId, final FullScreenLoadListener listener) {
        final boolean available = SdkHolder.instance.qu() && !TextUtils.isEmpty(slotId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) {
                listener.onFullScreenVideoAdLoad(new or(slotId));
            } else {
                listener.onError(80001, "暂无广告");
            }
        });
    }

    public static void loadRewardVideoAd(final String slotId, final RewardLoadListener listener) {
        final boolean available = SdkHolder.instance.qu() && !TextUtils.isEmpty(slotId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) {
                listener.onRewardVideoAdLoad(new at(slotId));
            } else {
                listener.onError(80001, "暂无广告");
            }
        });
    }
}
