package app.ads;

import app.ads.helper.AdHelper;
import app.ads.helper.AdLifecycleListener;
import ads.AdSlot;
import app.ui.MultiHandler;
import app.ui.handlers.AdMediaHandler;

import com.fenrizo.ads.gromore.AdSwitchRequest;

import java.util.concurrent.atomic.AtomicBoolean;

// Reward-video callback: logs each event and forwards it to the ad listener
// and the consumer AdCallback while the callback is still active.
public final class RewardVideoCallback extends AdMediaHandler {

    public final MultiHandler logger;
    public final AdCallback callback;
    public final AtomicBoolean rewardGranted;
    public final AdLifecycleListener listener;

    public RewardVideoCallback(AdSwitchRequest callback, MultiHandler logger,
                               AdSlot listener, AtomicBoolean rewardGranted) {
        super(4);
        this.logger = logger;
        this.callback = callback;
        this.rewardGranted = rewardGranted;
        this.listener = listener;
    }

    @Override
    public final void onReset() { // onCached
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdHelper.reportRewardCallback(logger, "onCached");
        if (listener != null) listener.onAdCached();
        if (handler != null) {
            handler.onCachedReady();
        }
    }

    @Override
    public final void onProgress(int unitsRewarded, boolean rewarded) {
        if (!AdLifecycleListener.isActive(callback)) return;
        AdHelper.reportRewardCallback(logger,
                "onRewardArrived rewardValid=" + rewarded + ", rewardType=" + unitsRewarded);
        // rewardGranted comes from the caller and is never reset here. Together with the check in
        // onResultChanged, it makes onRewardArrived run at most once, even when both events report a valid
        // reward. If rewarded is false, the flag is left unset.
        if (rewarded && listener != null && rewardGranted.compareAndSet(false, true)) {
            listener.onRewardArrived();
        }
    }

    @Override
    public final void onFinish() { // onClicked
        if (!AdLifecycleListener.isActive(callback)) return;
        AdHelper.reportRewardCallback(logger, "onClicked");
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public final void onClose() { // playback error
        // Errors skip the isActive check and go straight to failCallback. Both casts hold because
        // the constructor takes an AdSlot and an AdSwitchRequest. -1 is the code passed for
        // playback errors.
        AdHelper.onFailCallback(logger, (AdSlot) listener, (AdSwitchRequest) callback, -1, "Reward video playback error.");
    }

    @Override
    public final void onRefresh() { // onClosed
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdHelper.reportRewardCallback(logger, "onClosed");
        if (listener != null) listener.onAdClosed();
        if (handler != null) {
            handler.onClosed();
        }
    }

    @Override
    public final void onBind() { // onShown
        if (!AdLifecycleListener.isActive(callback)) return;
        AdHelper.reportRewardCallback(logger, "onShown");
        if (listener != null) listener.onAdShown();
    }

    @Override
    public final void onResultChanged(boolean verified, int rewardAmount, String rewardName, int errCode, String errMsg) {
        if (!AdLifecycleListener.isActive(callback)) return;
        String detail = "onRewardVerify valid=" + verified + ", amount=" + rewardAmount
                + ", rewardName=" + AdHelper.trimOrEmpty(rewardName)
                + ", errorCode=" + errCode + ", errorMessage=" + AdHelper.trimOrEmpty(errMsg);
        AdHelper.reportRewardCallback(logger, detail);
        AdLifecycleListener ad = listener;
        if (ad != null) {
            // onRewardVerify runs on every verify callback, including invalid ones. Only the first valid
            // reward reaches onRewardArrived.
            ad.onRewardVerify(rewardAmount, rewardName, verified);
            if (verified && rewardGranted.compareAndSet(false, true)) ad.onRewardArrived();
        }
    }

    @Override
    public final void onLayout() { // onLoaded
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdHelper.reportRewardCallback(logger, "onLoaded");
        // The slot listener's onAdLoaded runs before the consumer learns the ad has loaded.
        if (listener != null) listener.onAdLoaded();
        if (handler != null) {
            handler.onLoadSuccess();
        }
    }

    @Override
    public final void onMessage(int errCode, String errMsg) {
        // This takes the same path as onClose but passes through the network's own code and
        // message.
        AdHelper.onFailCallback(logger, (AdSlot) listener, (AdSwitchRequest) callback, errCode, errMsg);
    }

    @Override
    public final void onDetach() { // onSkippedVideo
        AdCallback handler = callback;
        if (!AdLifecycleListener.isActive(handler)) return;
        AdHelper.reportRewardCallback(logger, "onSkippedVideo");
        // As with a close, the consumer gets onClosed. Only the slot listener sees onAdSkipped instead
        // of onAdClosed.
        if (listener != null) listener.onAdSkipped();
        if (handler != null) {
            handler.onClosed();
        }
    }
}
