package wrapper;

import android.content.Context;

import com.byazt.kwh.at;
import com.fenrizo.ads.gromore.ActivationTracker;
import com.fenrizo.ads.gromore.GroMoreSdk;

import java.util.UUID;

import app.permission.PermissionRequest;
import app.ui.handlers.AdMediaHandler;
import presenter.AdPresenter;
import slots.SlotOwner;

/**
 * Kind 4 is a reward ad holder's slot: its presenter holds the loaded ad and its owner loads and
 * shows it. Kind 22 hears a shown reward ad for its slot (target) and tells the slot's handler.
 */
public final class CallbackWrapper implements at.InteractionListener {
    public final int kind;
    public Object handler;
    public Object target;

    public CallbackWrapper(int kind) {
        this.kind = kind;
        this.handler = new AdPresenter();
        this.target = new SlotOwner(this);
    }

    public CallbackWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Reports the slot's ad event to the app and hands it to the slot's handler. */
    public static ActivationTracker event(PermissionRequest slot, int status) {
        ActivationTracker event = slot.buildStatus(status, (String) slot.extra);
        slot.reportStatus(event);
        ((AdMediaHandler) slot.owner).onLoaded(new ActivationTracker(event));
        return event;
    }

    @Override
    public void onAdShow() {
        PermissionRequest slot = (PermissionRequest) target;
        event(slot, 5);
        ((AdMediaHandler) slot.owner).onBind();
        Context context = GroMoreSdk.sdkState.context;
        if (context != null) {
            GroMoreSdk.reportRevenue(context, "REWARDED", (String) slot.extra, UUID.randomUUID().toString(),
                    ((at) slot.host).getMediationManager().getShowEcpm());
        }
    }

    @Override
    public void onRewardArrived(boolean valid, int amount, String name) {
        PermissionRequest slot = (PermissionRequest) target;
        ActivationTracker event = slot.buildStatus(11, (String) slot.extra);
        event.rewardValid = valid;
        event.rewardAmount = amount;
        event.rewardName = name;
        slot.reportStatus(event);
        ((AdMediaHandler) slot.owner).onLoaded(new ActivationTracker(event));
        ((AdMediaHandler) slot.owner).onLayout();
    }

    @Override
    public void onAdClose() {
        PermissionRequest slot = (PermissionRequest) target;
        event(slot, 7);
        ((AdMediaHandler) slot.owner).onSelect(0);
    }
}
