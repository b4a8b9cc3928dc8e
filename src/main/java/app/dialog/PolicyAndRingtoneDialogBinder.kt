/*
 * A two-argument function object that wires up a dialog's view binding once the dialog exists. The
 * public constructor that is used fixes the kind and therefore the casts applied in invoke.
 * Callers pass the binding first and the dialog second. Each button gets a
 * DismissAndInvokeListener built from the dialog, one stored callback and a distinct integer tag.
 * For the policy popup, the body text also gets colored, clickable spans whose taps go to
 * AgreementOpener with the stored DialogBuilder.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import launcher.ActionCallback
import com.evmevex.mfgq.databinding.DialogRingtoneOptionsBinding
import com.evmevex.mfgq.databinding.PopupPrivacyPolicyBinding
import dialog.DialogBuilder

/** Binds the privacy-policy popup (kind 0) or the ringtone-options dialog (kind 1). */
class PolicyAndRingtoneDialogBinder private constructor(private val kind: Int, private val primary: Any?, private val secondary: Any?, private val extra: Any?) : (Any?, Any?) -> Any? {

    /**
     * Kind 1: the three callbacks go to the phone-ringtone, alarm-ringtone and cancel buttons, in
     * that order.
     */
    constructor(primary: () -> Unit, secondary: () -> Unit, extra: () -> Unit)
            : this(1, primary, secondary, extra)

    /**
     * Kind 0: the builder is held in extra for the link actions, primary backs the confirm button
     * and secondary backs the cancel button.
     */
    constructor(dialogBuilder: DialogBuilder, primary: ActionCallback, secondary: ActionCallback)
            : this(0, primary, secondary, dialogBuilder)

    /**
     * Both branches return Unit. Passing a binding or dialog that does not match the kind fails
     * with ClassCastException at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val binding = p1 as PopupPrivacyPolicyBinding
                val dialog = p2 as Dialog
                val dialogBuilderInstance = extra as DialogBuilder

                // Maps each bracketed link text to the action run when it is tapped. The two texts
                // cover separate ranges, so the order in which their spans are set does not
                // matter.
                val links = LinkedHashMap<String, () -> Unit>()

                links["《用户协议》"] = AgreementOpener(dialogBuilderInstance, 0)
                links["《隐私政策》"] = AgreementOpener(dialogBuilderInstance, 1)

                val tvContent = binding.tvContent
                val text = "我们非常重视对个人信息的保护,为了给您提供:更好的在线音乐服务,在您使用我们的产品前,请仔细阅读《隐私政策》和《用户协议》全部条款。点击\"同意并进入\"视为您已同意上述协议的全部内容。"
                val spannableString = SpannableString(text)
                val color2 = Color.parseColor("#000000")
                val color = Color.parseColor("#8F63FF")
                // The base color covers every character, and the link spans set below cover only
                // the link ranges.
                spannableString.setSpan(ForegroundColorSpan(color2), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                for ((linkText, action) in links) {
                    // indexOf finds only the first occurrence, and a link text missing from the
                    // body returns -1 and gets no span. Each bracketed text is 6 characters, so a
                    // match at index s gives the exclusive range s to s+6.
                    val startIndex = text.indexOf(linkText)
                    if (startIndex != -1) {
                        val endIndex = linkText.length + startIndex
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(ClickableLinkSpan(action), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                tvContent.text = spannableString
                // LinkMovementMethod routes touches to the ClickableLinkSpan, and without it taps
                // on the links would do nothing.
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                // A highlight color of 0 is fully transparent, so a tapped link shows no selection
                // background.
                tvContent.highlightColor = 0
                binding.tvConfirm.setOnClickListener(DismissAndInvokeListener(dialog, primary as ActionCallback, 1))
                binding.tvCancel.setOnClickListener(DismissAndInvokeListener(dialog, secondary as ActionCallback, 2))
                return Unit
            }
            else -> {
                val binding = p1 as DialogRingtoneOptionsBinding
                val dialog = p2 as Dialog
                binding.btnSetPhoneRingtone.setOnClickListener(DismissAndInvokeListener(dialog, primary as () -> Unit, 3))
                binding.btnSetAlarmRingtone.setOnClickListener(DismissAndInvokeListener(dialog, secondary as () -> Unit, 4))
                binding.btnCancel.setOnClickListener(DismissAndInvokeListener(dialog, extra as () -> Unit, 5))
                return Unit
            }
        }
    }
}
