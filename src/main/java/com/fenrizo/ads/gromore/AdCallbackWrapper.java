/*
 * Forwards each ad callback to a delegate handler, but only while the shared GroMoreAdHolder is
 * not released; once it is released, every callback returns without effect. onMessage and onSelect
 * release the holder right after forwarding, so either one ends the callback stream. onBind and
 * onSelect also post a feedback task for the activity to the main handler, after briefly taking
 * the lock on the feedback provider's state.
 */
package com.fenrizo.ads.gromore;

import android.app.Activity;

import app.ui.handlers.AdMediaHandler;
import feedback.ShowFeedbackRunnable;
import feedback.FeedbackDialogManager;

public final class AdCallbackWrapper extends AdMediaHandler {

    /**
     * Shared with the caller; createRewardAd stores this wrapper in the fullScreenSlot of this
     * same holder.
     */
    public final GroMoreAdHolder holder;
    public final AdMediaHandler delegate;
    public final Activity activity;
    /**
     * The only constructor sets this to null, and onBind passes it on unchanged to the task it
     * posts.
     */
    public final String adPlacement;

    public AdCallbackWrapper(GroMoreAdHolder holder, AdMediaHandler delegate, Activity activity) {
        super(5);
        this.holder = holder;
        this.delegate = delegate;
        this.activity = activity;
        this.adPlacement = null;
    }

    @Override
    public void onCreate() {
        // 释放后屏蔽回调
        if (holder.released) {
            return;
        }
        delegate.onCreate();
    }

    @Override
    public void onBind() {
        if (holder.released) {
            return;
        }
        delegate.onBind();
        synchronized ((SdkInitializer) GroMoreSdk.feedbackProvider.state) {
        }
        FeedbackDialogManager.mainHandler.post(new androidx.media3.exoplayer.audio.AdFeedbackTask(activity, 1, adPlacement, true));
    }

    @Override
    public void onFinish() {
        if (holder.released) {
            return;
        }
        delegate.onFinish();
    }

    @Override
    public void onMessage(int code, String message) {
        if (holder.released) {
            return;
        }

        delegate.onMessage(code, message);
        // 标记释放，避免后续回调触发
        holder.release();
    }

    @Override
    public void onSelect(int ecpm) {
        if (holder.released) {
            return;
        }

        delegate.onSelect(ecpm);
        synchronized ((SdkInitializer) GroMoreSdk.feedbackProvider.state) {
        }
        // This task is posted after the delegate has seen the ecpm and before the holder is
        // released.
        FeedbackDialogManager.mainHandler.post(new ShowFeedbackRunnable(activity, 0));
        holder.release();
    }

    @Override
    public void onLoaded(ActivationTracker data) {
        if (holder.released) {
            return;
        }

        delegate.onLoaded(data);
    }

    @Override
    public void onLayout() {
        if (holder.released) {
            return;
        }
        delegate.onLayout();
    }
}
