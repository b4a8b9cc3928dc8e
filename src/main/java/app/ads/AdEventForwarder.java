/*
 * Relays ad-network events from the AdListenerBase hooks to two targets: the slot listener held in
 * ad and the consumer AdCallback. Every hook first asks AdLifecycleListener.isActive about the
 * callback and drops the event if it is inactive. Shown, reward and click events reach only the
 * slot listener. Cached, closed, skipped and error events also reach the consumer, always after
 * the slot listener has been told.
 */
package app.ads;

import ad.config.AdConfigFactory;

import app.ads.helper.AdLifecycleListener;
import listener.AdListenerBase;
import ads.AdSlot;
import app.ui.MultiHandler;

// Forwards each ad-network callback to the ad listener and the consumer
// AdCallback while the callback is still active.
public final class AdEventForwarder extends AdListenerBase {

    /**
     * Typed as AdLifecycleListener, but the constructor only accepts an AdSlot, which the error
     * path relies on.
     */
    public final AdLifecycleListener ad;
    public final AdCallback callback;

    public AdEventForwarder(AdCallback callback, AdSlot ad, MultiHandler consumer) {
        super(3);
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onShownAd() {
        if (!AdLifecycleListener.isActive(callback)) return;
        AdLifecycleListener listener = ad;
        if (listener != null) listener.onAdShown();
    }

    @Override
    public final void onClosedAd() {
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdLifecycleListener listener = ad;
        if (listener != null) listener.onAdClosed();
        if (handler != null) {
            handler.onClosed();
        }
    }

    @Override
    public final void onRewardArrivedAd() {
        if (!AdLifecycleListener.isActive(callback)) return;
        AdLifecycleListener listener = ad;
        if (listener != null) listener.onRewardArrived();
    }

    @Override
    public final void onClickedAd() {
        if (!AdLifecycleListener.isActive(callback)) return;
        AdLifecycleListener listener = ad;
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public final void onCachedAd() {
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdLifecycleListener listener = ad;
        // The slot listener learns of the cache first, then the consumer gets onCachedReady.
        if (listener != null) listener.onAdCached();
        if (handler != null) {
            handler.onCachedReady();
        }
    }

    @Override
    public final void onErrorAd(int code, String message) {
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        // The cast holds because the constructor takes an AdSlot. When ad is null, the slot report
        // is skipped, but the consumer is still told of the failure.
        AdSlot slot = (AdSlot) ad;
        // The network's code and message are not passed on; the slot only receives a new
        // AdConfigFactory built with 6.
        AdConfigFactory config = new AdConfigFactory(6);
        if (slot != null) slot.onAdFailed(config);
        if (handler != null) {
            handler.onFail();
        }
    }

    @Override
    public final void onSkippedAd() {
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdLifecycleListener listener = ad;
        // Skipping ends with the same onClosed as a normal close, so the consumer cannot tell the
        // two apart. Only the slot listener sees onAdSkipped instead of onAdClosed.
        if (listener != null) listener.onAdSkipped();
        if (handler != null) {
            handler.onClosed();
        }
    }

}
