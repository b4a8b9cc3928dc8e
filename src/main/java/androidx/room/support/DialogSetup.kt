package androidx.room.support

import app.dialog.PolicyAndRingtoneDialogBinder
import com.evmevex.mfgq.R
import dialog.DialogBuilder

/**
 * A dialog set-up of the app's. Kind 1: the
 * ringtone options sheet, with the phone, alarm and cancel actions in that order.
 */
class DialogSetup(
    private val kind: Int,
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val third: () -> Unit,
) : (DialogBuilder) -> Unit {

    override fun invoke(builder: DialogBuilder) {
        when (kind) {
            1 -> {
                builder.layoutId = R.layout.dialog_ringtone_options
                builder.bindAction = PolicyAndRingtoneDialogBinder(first, second, third)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
