/*
 * Routes activity start and stop callbacks by kind. Kind 1 hands each activity to
 * ScreenBehaviorTracker's register and unregister calls. Any other kind casts target to
 * AdSwitchSignalMonitor and keeps its started-activity count and foreground flag under the
 * monitor's lock. The other callbacks do nothing.
 */
package com.fenrizo.ads.gromore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.tracking.ScreenBehaviorTracker;

/**
 * Kind 0 tells the signal monitor when the app comes to the front and leaves it; kind 1 lets the
 * screen tracker watch each started activity for screenshots.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final Object target;
    public final int kind;

    public ActivityLifecycleListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (kind == 1) {
            ScreenBehaviorTracker.registerScreenCapture((ScreenBehaviorTracker) target, activity);
            return;
        }
        AdSwitchSignalMonitor monitor = (AdSwitchSignalMonitor) target;
        boolean cameToFront;
        synchronized (monitor.lock) {
            // The post-increment compares the old count, so only 0 -> 1 counts as coming to the
            // front; 1 -> 2 gives false.
            cameToFront = monitor.startedActivities++ == 0;
            monitor.inForeground = true;
        }
        // scheduleCheck re-checks initialized, inForeground and checkScheduled, so a start before
        // attach, or while a check is posted, posts nothing.
        if (cameToFront) {
            monitor.scheduleCheck();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (kind == 1) {
            ScreenBehaviorTracker.unregisterScreenCapture((ScreenBehaviorTracker) target, activity);
            return;
        }
        AdSwitchSignalMonitor monitor = (AdSwitchSignalMonitor) target;
        synchronized (monitor.lock) {
            // Clamped at zero so an unmatched stop cannot make the count negative; inForeground
            // turns false only when the last started activity stops.
            monitor.startedActivities = Math.max(0, monitor.startedActivities - 1);
            monitor.inForeground = monitor.startedActivities > 0;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
