/*
 * Sets the tracker's record state to 1 and copies its listener under its lock. It then saves the
 * screen_record signal and emits screenRecord when a listener is set.
 */
package tasks;

import android.app.Application;

import ad.tracking.ScreenBehaviorTracker;
import app.wrapper.TrackerListener;

/** Kind 3 records that the screen is being recorded and reports the signal. */
public final class ScreenRecordTask implements Runnable {
    public final ScreenBehaviorTracker tracker;
    public final Application application;
    public final int kind;

    public ScreenRecordTask(ScreenBehaviorTracker tracker, Application application, int kind) {
        this.tracker = tracker;
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        TrackerListener listener;
        // The listener is read under the lock but called after it is released, so the emit never
        // runs while holding the tracker's lock.
        synchronized (tracker.lock) {
            tracker.recordState = 1;
            listener = tracker.config;
        }
        ScreenBehaviorTracker.saveSignal(application, 1, "screen_record");
        if (listener != null) {
            listener.emitSignal("screenRecord");
        }
    }
}
