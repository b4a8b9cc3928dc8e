/*
 * Holds up to three ad slots and gives one show entry point and one teardown entry point. showAd
 * tries the slots in a fixed order (primary, then reward, then full screen) and uses only the
 * first non-null one. release marks the holder finished and frees whatever each slot holds. After
 * release, showAd always returns false.
 */
package com.fenrizo.ads.gromore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.adapter.GroMoreAdAdapter;
import com.byazt.kwh.at;
import com.byazt.kwh.or;
import app.ui.handlers.AdMediaHandler;
import listener.AdListenerBase;
import app.media.AdListenerHub;
import app.permission.PermissionRequest;
import presenter.AdPresenter;
import wrapper.CallbackWrapper;

public final class GroMoreAdHolder {
    // 0: only the primary slot is used; 1: primary, reward or full screen slot, whichever is set
    public final int kind;
    public final CallbackWrapper primarySlot;
    public final Object rewardSlot;
    public Object fullScreenSlot;
    /**
     * Set only by release and never cleared, so a released holder cannot show again.
     */
    public boolean released;

    /**
     * Always fills primarySlot, so showAd never reaches the other slots for this kind.
     */
    public GroMoreAdHolder() {
        this.kind = 0;
        this.primarySlot = new CallbackWrapper(4);
        this.fullScreenSlot = new AdMediaHandler(5);
        this.rewardSlot = null;
    }

    /**
     * Any argument may be null; showAd picks the first non-null slot in declaration order.
     */
    public GroMoreAdHolder(CallbackWrapper handle, AdListenerHub reward, GroMoreAdAdapter fullScreen) {
        this.kind = 1;
        this.primarySlot = handle;
        this.rewardSlot = reward;
        this.fullScreenSlot = fullScreen;
    }

    public final void release() {
        switch (kind) {
            case 0:
                // The flag makes release idempotent: a second call skips destroy entirely.
                if (!released) {
                    released = true;
                    ((AdPresenter) primarySlot.handler).destroy();
                }
                break;
            default:
                if (!released) {
                    released = true;
                    CallbackWrapper handle = primarySlot;
                    // In kind 1 the primary slot may be absent, unlike kind 0, which dereferences
                    // it unchecked.
                    if (handle != null) {
                        ((AdPresenter) handle.handler).destroy();
                    }
                    AdListenerHub reward = (AdListenerHub) rewardSlot;
                    if (reward != null) {
                        PermissionRequest wrapper = (PermissionRequest) reward.target;
                        at reference = (at) wrapper.host;
                        // The mediation manager is destroyed only when both the host object and
                        // its manager exist.
                        if (reference != null && reference.getMediationManager() != null) {
                            ((at) wrapper.host).getMediationManager().destroy();
                        }
                        // Host and extra are cleared even when destroy was skipped, dropping the
                        // references either way.
                        wrapper.host = null;
                        wrapper.extra = null;
                    }
                    GroMoreAdAdapter fullScreen = (GroMoreAdAdapter) fullScreenSlot;
                    if (fullScreen != null) {
                        PermissionRequest wrapper = (PermissionRequest) fullScreen.delegate;
                        or reference = (or) wrapper.host;
                        if (reference != null && reference.getMediationManager() != null) {
                            ((or) wrapper.host).getMediationManager().destroy();
                        }
                        wrapper.host = null;
                        wrapper.extra = null;
                    }
                }
                break;
        }
    }

    public boolean isReleased() {
        return released;
    }

    // Shows the first available slot; returns true if an ad was shown.
    public boolean showAd(Activity activity) {
        if (released) {
            return false;
        }
        // With both primary and reward set, only primary is tried: a false result from it does not
        // fall back to reward.
        if (primarySlot != null) {
            ViewGroup container = null;
            if (activity != null) {
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView instanceof ViewGroup) {
                    container = (ViewGroup) contentView;
                }
            }
            // Returns false for a null activity or a non-ViewGroup content view, otherwise
            // whatever showIn reports.
            return container != null && ((AdPresenter) primarySlot.handler).showIn(container);
        } else if (rewardSlot != null) {
            AdListenerHub callbacks = (AdListenerHub) rewardSlot;
            PermissionRequest reward = (PermissionRequest) callbacks.target;
            // Unlike the primary branch, a null activity here throws instead of returning false.
            if (activity != null) {
                at rewardAd = (at) reward.host;
                if (rewardAd == null) {
                    ((AdMediaHandler) reward.owner).onMessage(-1, "Reward ad is not ready.");
                    // A not-ready slot is reported through both the owner callback and a status
                    // with code -1, then falls through to return false.
                    ActivationTracker result = reward.buildStatus(12, (String) reward.extra);
                    result.code = -1;
                    result.message = "Reward ad is not ready.";
                    reward.reportStatus(new ActivationTracker(result));
                } else {
                    // The interaction listener is attached before the show call, so callbacks
                    // raised during showing are not missed.
                    rewardAd.setRewardAdInteractionListener(new CallbackWrapper(reward, 22));
                    ((at) reward.host).showRewardVideoAd(activity);
                    return true;
                }
            } else {
                throw new IllegalArgumentException("activity == null");
            }
        } else if (fullScreenSlot != null) {
            GroMoreAdAdapter fullScreenDecorator = (GroMoreAdAdapter) fullScreenSlot;
            PermissionRequest fullScreen = (PermissionRequest) fullScreenDecorator.delegate;
            if (activity != null) {
                or fullScreenAd = (or) fullScreen.host;
                if (fullScreenAd == null) {
                    ((AdListenerBase) fullScreen.owner).onError(-1, "Full screen ad is not ready.");
                    // Mirrors the reward path, but the owner is told through onError rather than
                    // onMessage.
                    ActivationTracker result = fullScreen.buildStatus(12, (String) fullScreen.extra);
                    result.code = -1;
                    result.message = "Full screen ad is not ready.";
                    fullScreen.reportStatus(new ActivationTracker(result));
                } else {
                    fullScreenAd.setFullScreenVideoAdInteractionListener(new AdListenerHub(fullScreen, 25));
                    ((or) fullScreen.host).showFullScreenVideoAd(activity);
                    return true;
                }
            } else {
                throw new IllegalArgumentException("activity == null");
            }
        }
        // Reached when every slot is null, or after a not-ready slot has been reported.
        return false;
    }
}
