package dialog

import android.app.Dialog
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.DialogCommonBinding

/**
 * Sets up a confirm dialog on [backgroundRes]: [title] and [content] above a cancel and a confirm
 * button; confirm closes the dialog and runs [onConfirm], cancel only closes it.
 */
class ConfirmDialogInit(
    private val backgroundRes: Int,
    private val title: String?,
    private val content: String,
    private val cancelText: String,
    private val confirmText: String,
    private val onConfirm: () -> Unit,
) : (DialogBuilder) -> Unit {

    override fun invoke(builder: DialogBuilder) {
        builder.layoutId = R.layout.dialog_common
        builder.setWidthPercent(0.85F)
        builder.bindAction = { binding: Any?, dialog: Any? ->
            val views = binding as DialogCommonBinding
            // -1 (the write-settings prompts) keeps the layout's own background.
            if (backgroundRes != -1) views.llBgImg.setBackgroundResource(backgroundRes)
            views.tvTitle.text = title
            views.tvContent.text = content
            views.btnCancel.text = cancelText
            views.btnConfirm.text = confirmText
            views.btnCancel.setOnClickListener { (dialog as Dialog?)?.dismiss() }
            views.btnConfirm.setOnClickListener {
                (dialog as Dialog?)?.dismiss()
                onConfirm()
            }
        }
    }
}
