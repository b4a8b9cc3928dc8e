package com.fenrizo.ads.gromore;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.tracking.ChargingFullTracker;
import ad.tracking.ScreenBehaviorTracker;
import app.ads.helper.AdSlotHelper;
import app.dialog.SwitchRunnable;
import app.media.AdListenerHub;
import app.wrapper.TrackerListener;

/**
 * Refreshes the ad switch when a device signal changes: it starts the refresh scheduler, the
 * charging and screen trackers and a periodic check while the app is in front, and turns each
 * signal (and the agreement read to its end) into a refresh.
 */
public final class AdSwitchSignalMonitor implements TrackerListener, EventReporter {
    public static final AdSwitchSignalMonitor INSTANCE = new AdSwitchSignalMonitor();
    static final long CHECK_INTERVAL_MS = 300_000L;

    public final Object lock = new Object();
    public final AdSwitchScheduler signalSource = AdSwitchScheduler.DEFAULT;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SwitchRunnable checkTask = new SwitchRunnable(this, 4);
    public Context appContext;
    public boolean initialized;
    public boolean inForeground;
    public boolean checkScheduled;
    public int startedActivities;

    /** Starts the scheduler with the config; the trackers and lifecycle watch start only once. */
    @Override
    public void attach(Context context, SdkConfig config) {
        Application app = (Application) context.getApplicationContext();
        boolean first;
        synchronized (lock) {
            first = !initialized;
            initialized = true;
            appContext = app;
        }
        signalSource.start(app, (AdConfig) config);
        if (first) {
            ChargingFullTracker.instance.start(app, new AdListenerHub(this, 29));
            ScreenBehaviorTracker.instance.start(app, this);
            app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this, 0));
        }
    }

    /** An app event that changes a signal; "privacyRead" is kept before the refresh. */
    @Override
    public void report(String event) {
        Context context;
        synchronized (lock) {
            context = appContext;
        }
        if ("privacyRead".equals(event)) {
            AdSlotHelper.markPrivacyRead(context);
        }
        emitSignal(event);
    }

    @Override
    public void emitSignal(String reason) {
        handler.post(new DelayedTask(this, reason, 1));
    }

    /** Posts the next periodic check, at most one at a time and only while the app is in front. */
    public void scheduleCheck() {
        synchronized (lock) {
            if (checkScheduled || !initialized || !inForeground) {
                return;
            }
            checkScheduled = true;
        }
        handler.postDelayed(checkTask, CHECK_INTERVAL_MS);
    }
}
