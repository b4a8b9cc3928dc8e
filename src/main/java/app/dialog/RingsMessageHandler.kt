package app.dialog

import android.app.Activity
import app.ui.handlers.ToastHelper

/**
 * Shows why setting a ringtone failed; [kind] is 5 for the phone ringtone and 6 for the alarm,
 * and both show the message.
 */
class RingsMessageHandler(private val popup: PlayerPopup, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        ToastHelper.show(popup.popContext as Activity, message)
    }
}
