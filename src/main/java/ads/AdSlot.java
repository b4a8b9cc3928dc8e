package ads;

import ad.config.AdConfigFactory;
import app.ads.helper.AdLifecycleListener;

/** An ad slot: it hears its ad's life and is handed the new config when the ad fails. */
public abstract class AdSlot extends AdLifecycleListener {

    public abstract void onRequest(AdConfigFactory config);
}
