package ads

import androidx.media3.exoplayer.analytics.HandlerTask
import app.ui.MultiHandler
import task.CallbackRunnable
import timeout.TimeOutHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A page-open ad load's answer. Whichever of the load and the timeout answers first wins through
 * [executed]: a loaded ad is shown, a failed one released, and either way the page goes on.
 */
class LoadCallback(
    private val executed: AtomicBoolean,
    private val removeCallback: HandlerTask,
    private val holder: TimeOutHolder,
    private val finish: CallbackRunnable
) {
    fun onReady(state: MultiHandler) {
        if (!executed.compareAndSet(false, true)) return
        removeCallback.run()
        if (state.isAdReady()) state.onAdLoaded()
        finish.run()
    }

    fun onFailed() {
        if (!executed.compareAndSet(false, true)) return
        removeCallback.run()
        TimeOutHolder.releaseAdHolder(holder)
        finish.run()
    }
}
