package androidx.room.support

import android.app.Dialog
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.DialogRingtoneOptionsBinding
import dialog.DialogBuilder

/**
 * The app's dialog set-ups, filed under a library package by the shrinker. 1 is the ringtone sheet:
 * set as the phone ringtone, set as the alarm, or cancel; each closes the sheet first.
 */
class c(
    private val kind: Int,
    private val first: () -> Unit,
    private val second: () -> Unit,
    private val third: () -> Unit
) : (DialogBuilder) -> Unit {

    override fun invoke(builder: DialogBuilder) {
        when (kind) {
            1 -> {
                builder.layoutId = R.layout.dialog_ringtone_options
                builder.bindAction = { binding: Any?, dialog: Any? ->
                    val views = binding as DialogRingtoneOptionsBinding
                    for ((button, action) in listOf(views.btnSetPhoneRingtone to first, views.btnSetAlarmRingtone to second, views.btnCancel to third)) {
                        button.setOnClickListener {
                            (dialog as Dialog?)?.dismiss()
                            action()
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
