package app.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evmevex.mfgq.popup.RingsTonePopup
import kotlinx.coroutines.launch

/** Click handler for [RingsTonePopup]: kind 0 closes the popup, any other kind launches the settings task. */
class RingsTonePopupClickListener(private val popup: RingsTonePopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                popup.dismiss()
                return
            }
            else -> {
                // Launched in the popup's lifecycleScope, so the coroutine is cancelled when that
                // lifecycle is destroyed.
                popup.lifecycleScope.launch {
                    WriteSettingsRequestTask(popup).run()
                }
                return
            }
        }
    }
}
