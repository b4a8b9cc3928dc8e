package presenter;

import android.view.ViewGroup;

import com.byazt.kwh.at;

/** A reward ad holder's loaded ad; destroying it frees the ad. */
public final class AdPresenter {
    public at ad;
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
        if (ad != null) {
            ad.getMediationManager().destroy();
        }
    }

    /** A reward video plays full screen, never inside a container. */
    public boolean showIn(ViewGroup container) {
        return false;
    }
}
