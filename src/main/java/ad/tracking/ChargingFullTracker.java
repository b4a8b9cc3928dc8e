/*
 * Watches battery broadcasts on a dedicated handler thread and raises a chargingFull signal when
 * the charging state changes. On its first call, start creates the thread, handler and receiver
 * under the lock, registers the receiver and posts a first check with no intent; later broadcasts
 * reach postBatteryChange through the receiver. scheduleCheck keeps one delayed check task, timed
 * from its first call, and reset clears that window. setChargingState notifies the listener only
 * when the state really changes. Shared fields are read and written under lock, while Android
 * calls are made outside it.
 */
package ad.tracking;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.dialog.SwitchRunnable;

import com.fenrizo.ads.gromore.AdSwitchSignalMonitor;

import app.media.AdListenerHub;

import power.ChargeStatus;

import tasks.ChargeCheckTask;

public final class ChargingFullTracker {

    /**
     * Ten minutes, measured from the first scheduleCheck call; once this has passed, the state is
     * set to 1.
     */
    private static final long FULL_DELAY_MS = 600_000L;
    public static final ChargingFullTracker instance = new ChargingFullTracker();
    public final Object lock = new Object();
    public final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    public final SwitchRunnable checkTask = new SwitchRunnable(this, 14);
    public boolean registered;
    public Context appContext;
    public AdListenerHub listener;
    public BatteryStateReceiver receiver;
    public HandlerThread workerThread;
    public Handler handler;
    public boolean started;
    public long startTime;
    public int chargingState;

    public final void start(Application app, AdListenerHub listener) {
        boolean alreadyRegistered;
        try {
            Context appCtx = app.getApplicationContext();
            if (appCtx == null) {
                return;
            }
            synchronized (lock) {
                this.appContext = appCtx;
                this.listener = listener;
                // Read under the lock so that only the first caller builds the thread; repeat
                // calls only replace the context and listener and post a fresh check.
                alreadyRegistered = this.registered;
                if (!alreadyRegistered) {
                    this.workerThread = new HandlerThread("AdSwitchChargingFullTracker");
                    this.workerThread.start();
                    this.handler = new Handler(this.workerThread.getLooper());
                    this.receiver = new BatteryStateReceiver(this);
                    this.registered = true;
                }
            }
            if (alreadyRegistered) {
                postBatteryChange(null);
                return;
            }

            // Registration runs outside the lock; the receiver and handler it needs were published
            // under the lock just above.
            registerBatteryReceiver(appCtx);
            postBatteryChange(null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Posts nothing until start has created the handler.
     */
    public final void postBatteryChange(final Intent intent) {
        try {
            Handler h;
            synchronized (lock) {
                h = this.handler;
            }
            if (h != null) {
                h.post(new ChargeCheckTask(this, intent, 3));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void registerBatteryReceiver(Context context) {
        try {
            BatteryStateReceiver r;
            Handler h;
            synchronized (lock) {
                r = this.receiver;
                h = this.handler;
            }
            if (r == null) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            // Passing the worker handler makes onReceive run on that thread instead of the main
            // thread.
            context.registerReceiver(r, filter, null, h);
        } catch (Throwable ignored) {
        }
    }

    public final ChargeStatus readChargingStatus(Context context, Intent intent) {
        try {
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }
            if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                return new ChargeStatus(false);
            }
            // Only a battery-changed intent is read directly; a power-connected or null intent
            // falls through to the sticky read below.
            Intent actual = Intent.ACTION_BATTERY_CHANGED.equals(action) ? intent : null;

            // fall back to the sticky battery broadcast
            if (actual == null && context != null) {
                actual = context.registerReceiver(null, batteryFilter);
            }
            if (actual == null) {
                return null;
            }
            int level = actual.getIntExtra("level", -1);
            int scale = actual.getIntExtra("scale", -1);
            int status = actual.getIntExtra("status", -1);
            int plugged = actual.getIntExtra("plugged", 0);
            // status 2 = charging, 5 = full
            boolean charging = plugged != 0
                    && (status == 2 || status == 5);
            // Example: plugged 1, status 5, level 100, scale 100 gives true; scale -1 with level
            // 100 also gives true through the 100 fallback, while level 99 of scale 100 gives
            // false.
            boolean looksFull = charging
                    && level >= 0
                    && (scale > 0 ? level >= scale : level >= 100);
            return new ChargeStatus(looksFull);
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * The first call after start or reset fixes startTime; each later call reposts the single
     * check task for the time remaining. Example: a first call at T posts a 600000 ms delay, a
     * call at T+200000 replaces it with 400000, and a call at T+600000 or later sets state 1
     * instead of posting.
     */
    public final void scheduleCheck(long now) {
        try {
            boolean reset;
            Handler h;
            synchronized (lock) {
                if (!this.started) {
                    this.started = true;
                    this.startTime = now;
                }
                reset = (now - this.startTime) >= FULL_DELAY_MS;
                h = this.handler;
            }
            if (reset) {
                setChargingState(1);
                return;
            }

            if (h != null) {
                // Removing first means this path leaves at most one check task pending.
                h.removeCallbacks(this.checkTask);
                long delay;
                synchronized (lock) {
                    // Clamped at zero, although reaching this point already means less than
                    // FULL_DELAY_MS has passed.
                    delay = Math.max(0L, FULL_DELAY_MS - (now - this.startTime));
                }
                h.postDelayed(this.checkTask, delay);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Clears the timing window and any pending check; the listener is notified, through
     * setChargingState(0), only when the state was 1.
     */
    public final void reset() {
        try {
            boolean hadCharging = false;
            Handler h;
            synchronized (lock) {
                this.started = false;
                this.startTime = 0L;
                hadCharging = this.chargingState == 1;
                h = this.handler;
            }
            if (h != null) {
                h.removeCallbacks(this.checkTask);
            }
            if (hadCharging) {
                setChargingState(0);
            }
        } catch (Throwable ignored) {
        }
    }

    public final void setChargingState(int state) {
        // Any value other than 1 is treated as 0.
        state = state == 1 ? 1 : 0;
        try {
            AdListenerHub l;
            synchronized (lock) {
                // Calls with the unchanged state return here, so the signal is emitted once per
                // change, in either direction.
                if (this.chargingState == state) {
                    return;
                }
                this.chargingState = state;

                l = this.listener;
            }
            // The emit runs outside the lock; if the listener's target is not an
            // AdSwitchSignalMonitor, the cast throws and the catch below swallows it.
            if (l != null) {
                ((AdSwitchSignalMonitor) l.target).emitSignal("chargingFull");
            }
        } catch (Throwable ignored) {
        }
    }
}
