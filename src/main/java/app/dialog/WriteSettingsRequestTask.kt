/*
 * Opens the ringtone dialog on the popup's activity, wiring its two choices to PopupAction 1 and
 * 2. Those actions launch the check and retry write-settings tasks.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.room.AppFactory
import app.ads.helper.AdHelper

class WriteSettingsRequestTask(
    private val popup: PlayerPopup
) {
    fun run() {
        val context = popup.popContext
        // Throws ClassCastException if popContext is not a FragmentActivity.
        AdHelper.showRingtoneDialog(
            context as FragmentActivity,
            PopupAction(popup, 1),
            PopupAction(popup, 2),
            AppFactory(10)
        )
    }
}
