package androidx.media3.exoplayer.audio;

import android.app.Activity;

import java.lang.ref.WeakReference;

import adsetup.FeedbackConfig;
import feedback.FeedbackDialogManager;

/**
 * The app's own task, filed under a library package name. Kind 1 runs on the main thread when a
 * full-screen ad has been shown: the ad's activity becomes the prompt's fallback, and a counted
 * show that reaches the config's trigger count makes the ad-feedback prompt due; the prompt then
 * shows when the ad closes.
 */
public final class g_2 implements Runnable {
    public final Activity activity;
    public final int kind;
    public final String placement;
    public final boolean counted;

    public g_2(Activity activity, int kind, String placement, boolean counted) {
        this.activity = activity;
        this.kind = kind;
        this.placement = placement;
        this.counted = counted;
    }

    @Override
    public void run() {
        if (activity != null) {
            FeedbackDialogManager.activityRef = new WeakReference<>(activity);
        }
        FeedbackConfig config = FeedbackDialogManager.feedbackConfig;
        if (config == null || !counted) {
            return;
        }
        FeedbackDialogManager.showCount++;
        if (FeedbackDialogManager.showCount >= config.triggerCount) {
            FeedbackDialogManager.pendingShow = true;
        }
    }
}
