/*
 * Forwards each battery broadcast it receives to its tracker, which queues the work on the
 * tracker's handler thread; any exception from the hand-off is swallowed.
 */
package ad.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BatteryStateReceiver extends BroadcastReceiver {

    public final ChargingFullTracker tracker;

    public BatteryStateReceiver(ChargingFullTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            tracker.postBatteryChange(intent);
        } catch (Throwable throwable) {
        }
    }
}
