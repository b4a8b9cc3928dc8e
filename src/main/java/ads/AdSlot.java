package ads;

import ad.config.AdConfigFactory;
import app.ads.helper.AdLifecycleListener;
import event.AdEvent;

/** An ad slot: it hears its ad's life and is handed the new config when the ad fails. */
public abstract class AdSlot extends AdLifecycleListener {

    public abstract void onRequest(AdConfigFactory config);

    /** An event by its code reaches the slot as the config of that code (6 is a failed ad). */
    public void dispatch(AdEvent event) {
        onRequest(new AdConfigFactory(event.code));
    }
}
