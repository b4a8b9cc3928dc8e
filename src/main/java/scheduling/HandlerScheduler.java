/*
 * Posts each reported deferred task to the main looper after its delay.
 */
package scheduling;

import android.os.Handler;
import android.os.Looper;

import com.fenrizo.ads.gromore.DeferredTask;
import com.fenrizo.ads.gromore.TimedCallback;

/** Runs a delayed task on the main thread. */
public final class HandlerScheduler implements TimedCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReported(DeferredTask task, long delayMillis) {
        // A negative delay is clamped to zero: -50 queues the task with no delay.
        handler.postDelayed(task, Math.max(0L, delayMillis));
    }
}
