package androidx.constraintlayout.helper.widget

import adsetup.FeedbackConfig
import android.content.Intent
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.service.PlaybackService
import com.fenrizo.ads.gromore.GroMoreAdHolder
import com.fenrizo.ads.gromore.ReadyListener
import feedback.FeedbackDialogManager
import observer.AdSwitchObservers
import java.util.concurrent.Future

/**
 * The app's small tasks, in one Runnable. [kind] picks the behaviour on [target]; each call site
 * names its kind.
 */
class AppTask(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The page-open ad's finish: runs the page's callback.
            6 -> (target as () -> Any?).invoke()
            // Hands the feedback prompt its config.
            15 -> FeedbackDialogManager.feedbackConfig = target as FeedbackConfig?
            // The delayed release of a closed ad.
            16 -> (target as GroMoreAdHolder).release()
            // Tells the ad switch observers the current state.
            17 -> {
                val enabled = synchronized(AdSwitchObservers.lock) { AdSwitchObservers.enabled }
                for (observer in target as List<*>) {
                    if (enabled) (observer as ReadyListener).onReady() else (observer as ReadyListener).onError(-2, "Ads are disabled.")
                }
            }
            // 800 ms after the main screen opens: the playback service is started, once.
            21 -> {
                val activity = target as MainActivity
                activity.startDelayed = true
                activity.startService(Intent(activity, PlaybackService::class.java))
            }
            // MainActivity's media controller is connected; get() hands on a failure to connect.
            22 -> (target as Future<*>).get()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
