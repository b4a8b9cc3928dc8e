package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.room.j_2
import app.ads.helper.AdHelper
import com.evmevex.mfgq.popup.RingsTonePopup

class WriteSettingsRequestTask(
    private val popup: RingsTonePopup
) {
    /**
     * Needs the popup context to be a FragmentActivity. The two observers handle the dialog's two
     * outcomes.
     */
    fun run() {
        val c = popup.getPopContext()
        AdHelper.showRingtoneDialog(
            c as FragmentActivity,
            RingsPlayerObserver(popup, 1),
            RingsPlayerObserver(popup, 2),
            j_2(10)
        )
    }
}
