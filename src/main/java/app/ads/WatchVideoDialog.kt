/*
 * Shows a reward-video prompt. A DialogBuilder gets the layout and a width fraction of 0.85, and
 * its bind action wires the close icon to dismiss the dialog and the watch button to dismiss it
 * and then start a GroMore reward ad for the activity.
 */
package app.ads

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.ui.handlers.AdMediaHandler
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.DialogWatchVideoBinding
import com.fenrizo.ads.gromore.GroMoreSdk
import dialog.DialogBuilder

/** The watch-video dialog: "watch" closes it and plays a reward video, the close icon only closes it. */
object WatchVideoDialog {
    @JvmStatic
    fun show(activity: FragmentActivity) {
        val builder = DialogBuilder()
        builder.layoutId = R.layout.dialog_watch_video
        builder.setWidthPercent(0.85f)
        builder.bindAction = { binding: Any?, dialog: Any? ->
            val views = binding as DialogWatchVideoBinding
            views.ivClose.setOnClickListener { (dialog as Dialog?)?.dismiss() }
            views.btnWatch.setOnClickListener {
                (dialog as Dialog?)?.dismiss()
                // The dialog is dismissed before the reward ad is created, so the prompt is gone
                // when the ad starts.
                GroMoreSdk.createRewardAd(activity, AdMediaHandler(0))
            }
        }
        builder.show(activity)
    }
}
