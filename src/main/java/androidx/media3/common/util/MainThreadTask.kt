package androidx.media3.common.util

import android.app.Activity
import app.media.AdListenerHub
import app.ui.handlers.ToastHelper

/**
 * The app's small main-thread tasks. 5 shows a
 * failed feedback submit's message on the feedback page.
 */
class MainThreadTask(private val target: Any?, private val code: Int, private val message: String?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            5 -> {
                val activity = (target as AdListenerHub).target as Activity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    ToastHelper.show(activity, message ?: "feedback submit failed")
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
