package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.room.j_2
import app.ads.helper.AdHelper

class WriteSettingsRequestTask(
    private val popup: PlayerPopup
) {
    /**
     * Needs the popup context to be a FragmentActivity. The two observers handle the dialog's two
     * outcomes.
     */
    fun run() {
        val c = popup.popContext
        AdHelper.showRingtoneDialog(
            c as FragmentActivity,
            PopupAction(popup, 1),
            PopupAction(popup, 2),
            j_2(10)
        )
    }
}
