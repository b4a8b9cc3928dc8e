/*
 * Loads and shows a reward video for the slot whose presenter is held in the kind-4 wrapper. It
 * builds a request, takes the slot id from the argument or the current SDK config, reports status
 * 1 and starts the load. A load error reports status 12 with the code and message and passes them
 * to the handler. A loaded ad is stored in the request and the presenter, reported as status 2 and
 * shown with a kind-22 wrapper listening for show, reward and close events.
 */
package slots;

import android.app.Activity;

import com.byazt.kwh.AdNative;
import com.byazt.kwh.at;
import com.fenrizo.ads.gromore.ActivationTracker;
import com.fenrizo.ads.gromore.AdConfig;
import com.fenrizo.ads.gromore.GroMoreSdk;

import adloader.AdLoader;
import app.ads.helper.AdSlotHelper;
import app.permission.PermissionRequest;
import app.ui.handlers.AdMediaHandler;
import presenter.AdPresenter;
import wrapper.CallbackWrapper;

/** Loads a reward video for a reward ad holder's slot and shows it once it has loaded. */
public final class SlotOwner {
    public final CallbackWrapper slot;

    public SlotOwner(CallbackWrapper slot) {
        this.slot = slot;
    }

    /** slotName null takes the configured reward slot. The handler hears the load, show and close. */
    public void show(final Activity activity, String slotName, final AdMediaHandler handler) {
        final PermissionRequest reward = new PermissionRequest((AdLoader) null);
        reward.owner = handler;
        try {
            AdConfig config = GroMoreSdk.currentConfig();
            // The request's extra carries the slot id that every later status report and the load
            // itself use.
            reward.extra = slotName != null ? slotName
                    : AdSlotHelper.Companion.resolveSlotId(null, config.slotIds == null ? null : config.slotIds.rewardSlotId, "Reward");
        } catch (IllegalStateException notConfigured) {
            // When currentConfig throws IllegalStateException, the handler gets code -1 with the
            // exception's message, and nothing is loaded or reported.
            handler.onMessage(-1, notConfigured.getMessage());
            return;
        }
        CallbackWrapper.event(reward, 1);
        AdNative.loadRewardVideoAd((String) reward.extra, new AdNative.RewardLoadListener() {
            @Override
            public void onError(int code, String message) {
                ActivationTracker event = reward.buildStatus(12, (String) reward.extra);
                event.code = code;
                event.message = message;
                reward.reportStatus(event);
                handler.onMessage(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(at ad) {
                reward.host = ad;
                ((AdPresenter) slot.handler).ad = ad;
                // If the presenter was destroyed while the load ran, the ad is freed at once and
                // never shown, reported or passed to the handler.
                if (((AdPresenter) slot.handler).destroyed) {
                    ad.getMediationManager().destroy();
                    return;
                }
                CallbackWrapper.event(reward, 2);
                handler.onCreate();
                // The listener is set before the ad is shown, so show, reward and close reach this
                // request.
                ad.setRewardAdInteractionListener(new CallbackWrapper(reward, 22));
                ad.showRewardVideoAd(activity);
            }
        });
    }
}
