/*
 * Wires click handlers onto a dialog's inflated views once its builder calls this with the binding
 * as p1 and the Dialog as p2, while captured holds the object the buttons act on. Kinds 0 and 2
 * touch only the cancel button of the downloading layout. Kind 1 and the fallback reuse the
 * permission layout, overwrite its background and texts, then hook both buttons. Every listener
 * receives the dialog so it can close it.
 */
package app.dialog

import android.app.Dialog
import androidx.room.ScreenPartFactory
import app.sing.lrc.DialogButtonListener
import app.sing.lrc.LrcFullAction
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.DialogDownloadingBinding
import com.evmevex.mfgq.databinding.DialogFilePermissionBinding
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.popup.LeftToRightPopup

/**
 * Binds the views of a dialog built by [DialogSetupAction] or
 * [PopupSetupAction]; [kind] selects:
 *  - 0: LeftToRightPopup downloading dialog (cancel button)
 *  - 1: microphone-permission dialog
 *  - 2: LrcFullActivity downloading dialog (cancel button)
 *  - other: "recording not finished" dialog
 */
class DialogBindAction(
    private val captured: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    /**
     * Each branch casts p1, p2 and captured to the types its layout needs, so a binding from
     * another layout or a mismatched captured object throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val cancelAction = captured as ScreenPartFactory
                val dialog = p2 as Dialog
                (p1 as DialogDownloadingBinding).btnCancel.setOnClickListener(
                    DismissAndInvokeListener(dialog, cancelAction, 0),
                )
            }
            1 -> {
                val action = captured as LrcFullAction
                val dialog = p2 as Dialog
                val binding = p1 as DialogFilePermissionBinding
                binding.llBgImg.setBackgroundResource(R.drawable.ic_record_permission_bg)
                binding.tvTitle.text = "该功能需要申请您的\n麦克风权限"
                binding.tvContent.text = "【允许后可进行演唱】"
                // Confirm hands the dialog and action to DismissAndInvokeListener with code 7,
                // while cancel gets only the dialog.
                binding.btnConfirm.setOnClickListener(DismissAndInvokeListener(dialog, action, 7))
                binding.btnCancel.setOnClickListener(DismissClickListener(dialog, 2))
            }
            2 -> {
                val action = captured as LrcFullAction
                val dialog = p2 as Dialog
                val binding = p1 as DialogDownloadingBinding
                binding.btnCancel.setOnClickListener(DismissAndInvokeListener(dialog, action, 8))
            }
            else -> {
                val activity = captured as LrcFullActivity
                val dialog = p2 as Dialog
                val binding = p1 as DialogFilePermissionBinding
                binding.llBgImg.setBackgroundResource(R.drawable.bg_dialog_record_bg)
                binding.tvTitle.text = "歌曲还未录完"
                binding.tvContent.text = "【是否完成录制】"
                // Kind 1 keeps the layout's own button labels, but this branch relabels both
                // buttons.
                binding.btnConfirm.text = "完成"
                binding.btnCancel.text = "继续录制"
                binding.btnCancel.setOnClickListener(DialogButtonListener(dialog, activity, 0))
                binding.btnConfirm.setOnClickListener(DialogButtonListener(dialog, activity, 1))
            }
        }
    }
}
