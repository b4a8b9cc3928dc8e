package adsetup;

import app.ui.handlers.AdMediaHandler;

import com.fenrizo.ads.gromore.ActivationTracker;

/** The controller's global listener: hands every ad event to the app's handler. */
public final class AdCallbackAdapter {
    public final AdMediaHandler handler;

    public AdCallbackAdapter(AdMediaHandler handler) {
        this.handler = handler;
    }

    public void onAdEvent(ActivationTracker event) {
        handler.onLoaded(event);
    }
}
