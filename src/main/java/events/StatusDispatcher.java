/*
 * Passes each ad event to the ad hub's callback log, then to the controller's global listener if
 * one is set.
 */
package events;

import adsetup.AdCallbackAdapter;

import app.media.AdListenerHub;

import com.fenrizo.ads.gromore.ActivationTracker;
import com.fenrizo.ads.gromore.GroMoreSdk;

import loader.AdLoadController;

/** Logs every ad event and hands it to the controller's global listener. */
public final class StatusDispatcher {
    private final AdLoadController controller;

    public StatusDispatcher(AdLoadController controller) {
        this.controller = controller;
    }

    public void dispatch(ActivationTracker event) {
        ((AdListenerHub) GroMoreSdk.feedbackProvider.host).logAdCallback(event);
        // Read once into a local, since the volatile field may be cleared between the null check
        // and the call.
        AdCallbackAdapter listener = controller.listener;
        if (listener != null) {
            listener.onAdEvent(event);
        }
    }
}
