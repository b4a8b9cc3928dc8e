package com.byazt.kwh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GroMore SDK's reward video ad (an outside ad service, not rebuilt): a plain ad
 * object. Showing it reports the show at once, then the reward and the close on the next
 * main-thread turn, as when the viewer watches it to the end.
 */
public final class at {
    /** The app's listener for what happens while the ad shows. */
    public interface InteractionListener {
        void onAdShow();

        void onRewardArrived(boolean valid, int amount, String name);

        void onAdClose();
    }

    public final String slotId;
    private final MediationManager mediationManager = new MediationManager();
    private InteractionListener listener;

    public at(String slotId) {
        this.slotId = slotId;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final InteractionListener current = listener;
        if (activity == null || mediationManager.isDestroyed() || current == null) {
            return;
        }
        current.onAdShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            current.onRewardArrived(true, 1, "reward");
            current.onAdClose();
        });
    }
}
