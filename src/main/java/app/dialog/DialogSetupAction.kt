package app.dialog

import androidx.room.ScreenPartFactory
import dialog.DialogBuilder
import app.sing.lrc.LrcFullAction
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.popup.LeftToRightPopup

/**
 * Configures a [DialogBuilder]: sets the layout and size and installs the
 * matching [DialogBindAction]. [kind] selects which dialog is built:
 *  - 0: downloading dialog of LeftToRightPopup
 *  - 1: downloading dialog of LrcFullActivity
 *  - other: microphone-permission dialog of LrcFullActivity
 */
class DialogSetupAction(
    private val kind: Int,
    private val captured: () -> Any?,
) : (DialogBuilder) -> Unit {
    /**
     * All three dialogs take 85% of the width; only the permission dialog also sets a corner
     * radius. captured must be ScreenPartFactory for kind 0 and LrcFullAction otherwise, or the cast throws.
     */
    override fun invoke(builder: DialogBuilder) {
        when (kind) {
            0 -> {
                builder.layoutId = R.layout.dialog_downloading
                builder.setWidthPercent(0.85F)
                // The kinds map to different numbers in DialogBindAction: 0 stays 0, 1 becomes 2,
                // and any other becomes 1.
                builder.bindAction = DialogBindAction(captured as ScreenPartFactory, 0)
            }
            1 -> {
                builder.layoutId = R.layout.dialog_downloading
                builder.setWidthPercent(0.85F)
                builder.bindAction = DialogBindAction(captured as LrcFullAction, 2)
            }
            else -> {
                builder.layoutId = R.layout.dialog_file_permission
                builder.setWidthPercent(0.85F)
                builder.setCornerRadius(16.0F)
                builder.bindAction = DialogBindAction(captured as LrcFullAction, 1)
            }
        }
    }
}
