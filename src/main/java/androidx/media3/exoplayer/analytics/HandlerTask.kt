package androidx.media3.exoplayer.analytics

import android.os.Handler

/**
 * The app's handler tasks. 26 takes a posted task
 * back off its handler.
 */
class HandlerTask(private val handler: Handler, private val task: Runnable, private val kind: Int) {

    fun run() {
        when (kind) {
            26 -> handler.removeCallbacks(task)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
