/*
 * Shows a one-time dialog asking the user to report a bad ad, using static state shared with the
 * click, show and dismiss listeners. A show happens only when a config exists, a show is pending
 * and no dialog is up. It takes the given activity or a still-live remembered one. Showing
 * consumes the pending flag and the stored ad listener. If show throws, both are restored so a
 * later call can retry.
 */
package feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import app.ui.MultiHandler;

import adsetup.FeedbackConfig;

import listener.AdListenerBase;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeedbackDialogManager {
    public static AdListenerBase adListener = null;
    /**
     * Weak reference, so a remembered activity can still be garbage collected; get() may return
     * null.
     */
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    public static AlertDialog currentDialog = null;
    /**
     * Set while a dialog is on screen; OnDismissClearListener clears it, so at most one dialog is
     * shown at a time.
     */
    public static boolean dialogShowing = false;
    public static FeedbackConfig feedbackConfig = null;
    public static boolean callbacksRegistered;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean pendingShow = false;
    public static int showCount = 0;

    /**
     * Runs the task inline when already on the main thread, otherwise posts it to the main looper.
     * Ordering against other posted work holds only in the posted case.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * When the dialog is still showing, only dismiss() is called. Clearing currentDialog and
     * dialogShowing is then left to OnDismissClearListener.
     */
    public static void dismissCurrentDialog() {
        Dialog dialog = currentDialog;
        if (dialog == null) {
            dialogShowing = false;
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            currentDialog = null;
            dialogShowing = false;
        }
    }

    public static void showFeedbackDialog(Activity context) {
        FeedbackConfig config = feedbackConfig;
        if (config != null && pendingShow && !dialogShowing) {
            // Fall back to the last known activity when the given one is gone
            if (context == null || context.isFinishing() || context.isDestroyed()) {
                Activity activity = activityRef.get();
                context = null;
                if (!(activity == null || activity.isFinishing())) {
                    if (!activity.isDestroyed()) {
                        context = activity;
                    }
                }
            }
            if (context != null) {
                AdListenerBase listener = adListener;
                // Without an ad listener there is nothing to report, so the pending show is
                // dropped rather than kept.
                if (listener == null) {
                    pendingShow = false;
                    return;
                }
                // One flag per dialog, shared through the MultiHandler by both button listeners so
                // only one click is acted on.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                MultiHandler multiHandler = new MultiHandler(atomicBoolean, context, listener);
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle("广告体验不佳？").setMessage("你可以向我们反馈广告问题。").setPositiveButton("投诉", null).setNegativeButton("暂不", null).create();
                dialog.setOnShowListener(new OnShowButtonListener(dialog, multiHandler));
                // The state is updated before show() so that the show and dismiss listeners, and
                // any re-entrant call, see this dialog as current and showing.
                currentDialog = dialog;
                dialogShowing = true;
                pendingShow = false;
                adListener = null;
                dialog.setOnDismissListener(new OnDismissClearListener(dialog));
                try {
                    dialog.show();
                } catch (RuntimeException ignored) {
                    // Restore the pending state so the dialog can be shown later
                    if (currentDialog == dialog) {
                        currentDialog = null;
                    }
                    dialogShowing = false;
                    pendingShow = true;
                    adListener = listener;
                }
            }
        }
    }
}
