package app.ads.helper;

import app.ads.AdCallback;

/**
 * What an ad slot hears of its ad's life: cached, loaded, shown, rewarded, clicked, closed,
 * skipped. The forwarders tell it only while the consumer's callback is still active.
 */
public abstract class AdLifecycleListener {

    /** A callback is active until it stops being ready (its ad was released); null never is. */
    public static boolean isActive(AdCallback callback) {
        return callback != null && callback.isReady();
    }

    public void onInit() {
    }

    public abstract void load();

    public abstract void show();

    public void onResume() {
    }

    public void onPause() {
    }

    public void onReset() {
    }

    public void onStop() {
    }

    public abstract void destroy();

    public void onEvent(int amount, String name, boolean verified) {
    }
}
