package com.byazt.kwh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the GroMore SDK's full-screen video ad (an outside ad service, not rebuilt): a
 * plain ad object. Showing it reports the show at once and the close on the next main-thread
 * turn, as when the viewer closes it.
 */
public final class or {
    /** The app's listener for what happens while the ad shows. */
    public interface InteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public final String slotId;
    private final MediationManager mediationManager = new MediationManager();
    private InteractionListener listener;

    public or(String slotId) {
        this.slotId = slotId;
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final InteractionListener current = listener;
        if (activity == null || mediationManager.isDestroyed() || current == null) {
            return;
        }
        current.onAdShow();
        new Handler(Looper.getMainLooper()).post(current::onAdClose);
    }
}
