package androidx.media3.exoplayer.audio

import android.app.Activity
import adsetup.AdRuntime
import feedback.FeedbackDialogManager
import java.lang.ref.WeakReference

/**
 * The app's ad-feedback task. 1 counts a shown ad:
 * once the configured number of ads has shown, the feedback prompt is due over the activity.
 */
class AdFeedbackTask(private val activity: Activity?, private val kind: Int, private val placement: String?, private val counted: Boolean) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val config = FeedbackDialogManager.feedbackConfig ?: return
                if (activity != null) {
                    FeedbackDialogManager.activityRef = WeakReference(activity)
                }
                if (counted) {
                    FeedbackDialogManager.showCount++
                }
                if (FeedbackDialogManager.showCount >= config.triggerCount) {
                    FeedbackDialogManager.pendingShow = true
                    FeedbackDialogManager.adListener = AdRuntime.dispatcher.listener
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
