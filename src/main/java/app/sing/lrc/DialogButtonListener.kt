package app.sing.lrc

import android.app.Dialog
import android.view.View
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity

/**
 * The buttons of the "song not finished" dialog of the sing screen: [kind] 0 keeps recording
 * where the take was paused, 1 ends the take here.
 */
class DialogButtonListener(val dialog: Dialog, val activity: LrcFullActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 0) {
            activity.mViewBinding.ivPlay.setImageResource(R.drawable.ic_record_played_icon)
            if (!activity.playVm.player.isPlaying) {
                activity.playVm.play()
            }
            activity.recorder?.resume()
        } else {
            activity.stopRecording()
            activity.mViewModel.isCompleteRecord.value = true
        }
    }
}
