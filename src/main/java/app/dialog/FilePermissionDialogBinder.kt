/*
 * Binds a file-permission dialog layout to its dialog. The untyped binding and dialog arguments
 * are cast, then cancel is wired to DismissClickListener and confirm to SwitchingClickListener,
 * which gets the popup and activity.
 */
package app.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.evmevex.mfgq.databinding.DialogFilePermissionBinding
import com.evmevex.mfgq.popup.LeftToRightPopup

class FilePermissionDialogBinder(
    private val popup: LeftToRightPopup,
    private val activity: FragmentActivity,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override operator fun invoke(binding: Any?, dialog: Any?) {
        // If either argument is not of the expected type, these casts throw ClassCastException
        // before any listener is set.
        binding as DialogFilePermissionBinding
        dialog as Dialog
        binding.btnCancel.setOnClickListener(DismissClickListener(dialog, 0))
        binding.btnConfirm.setOnClickListener(SwitchingClickListener(0, dialog, popup, activity))
    }
}
