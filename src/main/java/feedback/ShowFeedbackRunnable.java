/*
 * Wraps a showFeedbackDialog call in a Runnable, with the activity captured when the runnable is
 * built. Every value of type takes the same path, so type does not change the behavior.
 */
package feedback;

import android.app.Activity;

public final class ShowFeedbackRunnable implements Runnable {
    public final int type;
    public final Activity activity;

    public ShowFeedbackRunnable(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FeedbackDialogManager.showFeedbackDialog(this.activity);
                return;
            case 1:
                FeedbackDialogManager.showFeedbackDialog(this.activity);
                return;
            default:
                FeedbackDialogManager.showFeedbackDialog(this.activity);
                return;
        }
    }
}
