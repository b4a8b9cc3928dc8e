/*
 * Sets the tracker's screenshot state to 1 and copies its listener under its lock. It then saves
 * the screenshot signal for the activity and emits it when a listener is set.
 */
package tasks;

import android.app.Activity;

import ad.tracking.ScreenBehaviorTracker;
import app.wrapper.TrackerListener;

/** Kind 3 records a screenshot taken over the activity and reports the signal. */
public final class ScreenshotTask implements Runnable {
    public final ScreenBehaviorTracker tracker;
    public final Activity activity;
    public final int kind;

    public ScreenshotTask(ScreenBehaviorTracker tracker, Activity activity, int kind) {
        this.tracker = tracker;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        TrackerListener listener;
        // Only the state write and the listener read are locked; saving and emitting run after the
        // lock is released.
        synchronized (tracker.lock) {
            tracker.screenshotState = 1;
            listener = tracker.config;
        }
        ScreenBehaviorTracker.saveSignal(activity, 1, "screenshot");
        if (listener != null) {
            listener.emitSignal("screenshot");
        }
    }
}
