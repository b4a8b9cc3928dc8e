package feedback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front for the ad-feedback prompt, and shows a prompt that came due while
 * no activity could take it as soon as one is in front.
 */
public final class FeedbackActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        FeedbackDialogManager.activityRef = new WeakReference<>(activity);
        if (FeedbackDialogManager.pendingShow) {
            FeedbackDialogManager.runOnMainThread(new ShowFeedbackRunnable(activity, 1));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (FeedbackDialogManager.activityRef.get() == activity) {
            FeedbackDialogManager.activityRef = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
