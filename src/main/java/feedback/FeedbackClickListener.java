/*
 * Handles clicks on the two buttons of the ad feedback dialog. Type 0 closes the dialog and opens
 * FeedbackActivity; any other type only closes it. Both listeners of one dialog share the same
 * state, so its AtomicBoolean lets only the first click on either button take effect.
 */
package feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.MultiHandler;

import com.evmevex.mfgq.app.MyApplication;
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity;

import adsetup.FeedbackConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int type;
    public final MultiHandler state;

    public FeedbackClickListener(MultiHandler state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Positive button: close the dialog and open the feedback screen
                if (((AtomicBoolean) this.state.secondary).compareAndSet(false, true)) {
                    FeedbackDialogManager.showCount = 0;
                    FeedbackDialogManager.dismissCurrentDialog();
                    // Nothing is started when the config or its listener is null; the listener's
                    // target is cast to MyApplication and used as the Intent's context.
                    FeedbackConfig config = FeedbackDialogManager.feedbackConfig;
                    androidx.core.view.inputmethod.SharedListener holder = null;
                    if (config != null) {
                        holder = config.listener;
                    }
                    Activity activity = (Activity) this.state.primary;
                    // Same fallback as in showFeedbackDialog: use the last stored activity when
                    // the dialog's own activity is finishing or destroyed.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        Activity last = FeedbackDialogManager.activityRef.get();
                        activity = null;
                        if (!(last == null || last.isFinishing())) {
                            if (!last.isDestroyed()) {
                                activity = last;
                            }
                        }
                    }
                    // The dialog is already dismissed at this point even if no activity could be
                    // found to start the screen.
                    if (holder != null && activity != null) {
                        activity.startActivity(new Intent((MyApplication) holder.target, FeedbackActivity.class));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Negative button: just close the dialog
                if (((AtomicBoolean) this.state.secondary).compareAndSet(false, true)) {
                    FeedbackDialogManager.dismissCurrentDialog();
                    return;
                }
                return;
        }
    }
}
