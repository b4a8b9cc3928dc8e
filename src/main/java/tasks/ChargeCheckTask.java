package tasks;

import android.content.Context;
import android.content.Intent;

import ad.tracking.ChargingFullTracker;
import power.ChargeStatus;

/**
 * Kind 3 reads a battery change: while the device is plugged in and full the ten-minute check
 * runs, otherwise the tracker is reset.
 */
public final class ChargeCheckTask implements Runnable {
    public final ChargingFullTracker tracker;
    public final Intent intent;
    public final int kind;

    public ChargeCheckTask(ChargingFullTracker tracker, Intent intent, int kind) {
        this.tracker = tracker;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context;
        synchronized (tracker.lock) {
            context = tracker.appContext;
        }
        ChargeStatus status = tracker.readChargingStatus(context, intent);
        if (status != null && status.isCharging) {
            tracker.scheduleCheck(System.currentTimeMillis());
        } else {
            tracker.reset();
        }
    }
}
