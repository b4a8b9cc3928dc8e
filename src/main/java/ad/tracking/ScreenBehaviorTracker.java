/*
 * Records whether a screenshot or screen recording was detected, keeping each flag in memory and
 * in private shared preferences. start merges the persisted flags into memory and, on its first
 * run, creates a worker thread with a HandlerExecutor and a lifecycle listener. It then registers
 * the lifecycle listener and, from API 35, a screen recording callback. Per-activity screenshot
 * callbacks are added and removed through the static register and unregister methods and tracked
 * in an identity map under the lock. Registration flags are claimed under the lock before each
 * Android call and cleared when it fails, so concurrent starts register once and a failed one can
 * be retried.
 */
package ad.tracking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.WindowManager;

import androidx.media3.ui.ScreenCaptureCallbacks;

import com.fenrizo.ads.gromore.ActivityLifecycleListener;

import app.wrapper.TrackerListener;

import tasks.ScreenshotTask;
import tasks.ScreenRecordTask;

import java.util.IdentityHashMap;
import java.util.concurrent.Executor;

public final class ScreenBehaviorTracker {

    private static final String SCREEN_SIGNAL_PREFS = "gromore_ad_switch_signals";
    public static final ScreenBehaviorTracker instance = new ScreenBehaviorTracker();
    /**
     * Keyed by Activity identity, mapping each activity to the listener registered on it.
     */
    public final IdentityHashMap callbacks = new IdentityHashMap();
    public final Object lock = new Object();
    public TrackerListener config;
    public Application application;
    public ActivityLifecycleListener callback;
    public HandlerThread workerThread;
    public HandlerExecutor executor;
    public boolean initialized;
    public boolean lifecycleRegistered;
    public boolean recordingRegistered;
    /**
     * Both states use 1 for detected and 0 otherwise, matching the boolean that saveSignal stores.
     */
    public int screenshotState;
    public int recordState;

    /**
     * Stores state 1 as true and any other value as false under key; the write is asynchronous
     * through apply, and a missing context or preferences skips it silently.
     */
    public static void saveSignal(Context context, int state, String key) {
        SharedPreferences preferences = null;
        try {
            Context appContext = context != null ? context.getApplicationContext() : null;
            preferences = appContext != null
                    ? appContext.getSharedPreferences(SCREEN_SIGNAL_PREFS, Context.MODE_PRIVATE)
                    : null;
        } catch (Throwable ignored) {
        }
        if (preferences == null) {
            return;
        }
        try {
            preferences.edit().putBoolean(key, state == 1).apply();
        } catch (Throwable ignored) {
        }
    }

    public static void registerScreenCapture(ScreenBehaviorTracker tracker, Activity activity) {
        try {
            // Screen capture callbacks and their permission exist only from API 34; below that,
            // nothing is registered.
            if (Build.VERSION.SDK_INT < 34 || activity == null) {
                return;
            }
            if (activity.checkSelfPermission(Manifest.permission.DETECT_SCREEN_CAPTURE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Executor reportExecutor;
            synchronized (tracker.lock) {
                // Skips until start has created the executor, and skips activities that already
                // hold a listener.
                if (!tracker.initialized || tracker.callbacks.containsKey(activity)) {
                    return;
                }
                reportExecutor = tracker.executor;
            }
            if (reportExecutor != null) {
                final ScreenshotTask action = new ScreenshotTask(tracker, activity, 3);
                final ScreenCaptureListener listener = new ScreenCaptureListener(action);
                // Registered outside the lock, so another thread may register the same activity
                // meanwhile; the recheck below decides which listener is kept.
                activity.registerScreenCaptureCallback(reportExecutor, listener);
                boolean stillOpen;
                synchronized (tracker.lock) {
                    stillOpen = tracker.initialized && !tracker.callbacks.containsKey(activity);
                    if (stillOpen) {
                        tracker.callbacks.put(activity, listener);
                    }
                }
                // another registration won the race: drop this one
                if (stillOpen || !ScreenCaptureCallbacks.isCallback(listener)) {
                    return;
                }
                activity.unregisterScreenCaptureCallback(ScreenCaptureCallbacks.asCallback(listener));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns 1 only when the stored boolean is true; a missing context, a missing key or any
     * failure gives 0.
     */
    public static int readSignal(Context context, String key) {
        SharedPreferences preferences = null;
        try {

            Context appContext = context != null ? context.getApplicationContext() : null;
            preferences = appContext != null
                    ? appContext.getSharedPreferences(SCREEN_SIGNAL_PREFS, Context.MODE_PRIVATE)
                    : null;
        } catch (Throwable ignored) {
        }
        if (preferences == null) {
            return 0;
        }
        try {
            return preferences.getBoolean(key, false) ? 1 : 0;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Removing from the map under the lock means only one caller receives the listener to
     * unregister.
     */
    public static void unregisterScreenCapture(ScreenBehaviorTracker tracker, Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < 34 || activity == null) {
                return;
            }
            Object cb;
            synchronized (tracker.lock) {
                cb = tracker.callbacks.remove(activity);
            }
            if (cb != null && ScreenCaptureCallbacks.isCallback(cb)) {
                activity.unregisterScreenCaptureCallback(ScreenCaptureCallbacks.asCallback(cb));
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A cached 1 skips the preferences read; a stored 1 is cached for later calls, while a 0 is
     * returned without changing the cache.
     */
    public final int checkScreenRecord(Context context) {
        try {
            synchronized (lock) {
                if (recordState == 1) {
                    return 1;
                }
            }
            int value = readSignal(context, "screen_record");
            if (value == 1) {
                synchronized (lock) {
                    recordState = 1;
                }
            }
            return value;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Same scheme as checkScreenRecord, using the screenshot key.
     */
    public final int checkScreenshot(Context context) {
        try {
            synchronized (lock) {
                if (screenshotState == 1) {
                    return 1;
                }
            }
            int value = readSignal(context, "screenshot");
            if (value == 1) {
                synchronized (lock) {
                    screenshotState = 1;
                }
            }
            return value;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Clears lifecycleRegistered when there is no listener or registration throws, so a later
     * start tries again.
     */
    public final void registerLifecycle(Application application) {
        try {
            ActivityLifecycleListener cb;
            synchronized (lock) {
                cb = callback;
            }
            if (cb == null) {
                synchronized (lock) {
                    lifecycleRegistered = false;
                }
                return;
            }
            application.registerActivityLifecycleCallbacks(cb);
        } catch (Throwable ignored) {
            synchronized (lock) {
                lifecycleRegistered = false;
            }
        }
    }

    public final void registerRecordingCallback(Application application) {
        ScreenRecordingListener recordingCallback;
        try {
            // Screen recording callbacks exist only from API 35 and also need the
            // DETECT_SCREEN_RECORDING permission, which is checked next.
            if (Build.VERSION.SDK_INT < 35 || application == null) {
                synchronized (lock) {
                    recordingRegistered = false;
                }
                return;
            }
            try {
                if (application.checkSelfPermission(Manifest.permission.DETECT_SCREEN_RECORDING)
                        != PackageManager.PERMISSION_GRANTED) {
                    synchronized (lock) {
                        recordingRegistered = false;
                    }
                    return;
                }
            } catch (Throwable ignored) {
                synchronized (lock) {
                    recordingRegistered = false;
                }
                return;
            }

            WindowManager manager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            Executor reportExecutor;
            synchronized (lock) {
                reportExecutor = executor;
            }
            if (manager == null || reportExecutor == null) {
                synchronized (lock) {
                    recordingRegistered = false;
                }
                return;
            }
            ScreenRecordTask action = new ScreenRecordTask(this, application, 3);
            recordingCallback = new ScreenRecordingListener(action);
            // Later changes are reported on the worker executor; the returned int is the recording
            // state at the moment of registration.
            int currentMode = manager.addScreenRecordingCallback(reportExecutor, recordingCallback);
            // 1 means recording is already visible
            if (currentMode == 1) {
                // Runs on the calling thread, so a recording already in progress is reported
                // without waiting for a state change.
                action.run();
            }

            boolean stillOpen;
            synchronized (lock) {
                stillOpen = initialized;
            }
            if (!stillOpen) {
                if (Build.VERSION.SDK_INT >= 35) {
                    try {
                        manager.removeScreenRecordingCallback(recordingCallback);
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
            synchronized (lock) {
                recordingRegistered = false;
            }
        }
    }

    public final void start(Application application, TrackerListener config) {
        try {
            Context applicationContext = application.getApplicationContext();
            // An application context that is not an Application instance ends start here, before
            // any state is touched.
            if (!(applicationContext instanceof Application)) {
                return;
            }
            Application app = (Application) applicationContext;
            boolean registerLifecycle;
            boolean registerRecording;
            synchronized (lock) {
                this.application = (Application) applicationContext;
                this.config = config;
                // keep any signal already persisted
                screenshotState = Math.max(screenshotState, readSignal(applicationContext, "screenshot"));
                recordState = Math.max(recordState, readSignal(applicationContext, "screen_record"));
                // The thread, executor and lifecycle listener are built only on the first call;
                // later calls reuse them.
                if (!initialized) {
                    (this.workerThread = new HandlerThread("AdSwitchScreenBehaviorTracker")).start();
                    Handler handler = new Handler(this.workerThread.getLooper());
                    executor = new HandlerExecutor(handler);
                    callback = new ActivityLifecycleListener(this, 1);
                    initialized = true;
                }
                // Each flag is claimed here under the lock so that only one caller performs the
                // matching registration below.
                registerLifecycle = !lifecycleRegistered;
                if (registerLifecycle) {
                    lifecycleRegistered = true;
                }
                registerRecording = !recordingRegistered;
                if (registerRecording) {
                    recordingRegistered = true;
                }
            }
            if (registerLifecycle) {
                registerLifecycle(app);
            }
            if (registerRecording) {
                registerRecordingCallback((Application) applicationContext);
            }
        } catch (Throwable ignored) {
        }
    }
}
