/*
 * With write-settings permission, downloads the popup's current song URL through SongDownloadTask,
 * passing 1, on the IO dispatcher. Success goes to PopupAction 3 and errors go to
 * RingsMessageHandler 5. Without the permission, it shows a confirm dialog whose action,
 * PopupAction 4, opens the permission screen.
 */
package app.dialog

import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.ads.helper.AdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ringtone.SongDownloadTask

class WriteSettingsCheckTask(
    private val popup: PlayerPopup
) {
    suspend fun run() {
        val context = popup.popContext
        // context must be a FragmentActivity, or the cast in the else branch throws.
        if (Settings.System.canWrite(context)) {
            val writeContext = popup.popContext
            val url = popup.songList.url
            val onDone = PopupAction(popup, 3)
            val onError = RingsMessageHandler(popup, 5)
            // The permission is checked again before the download starts
            if (!Settings.System.canWrite(writeContext)) {
                onError.invoke("需要开启修改系统设置权限")
            } else {
                // SongDownloadTask is the block here, so run suspends until the download finishes
                // on IO.
                withContext(
                    Dispatchers.IO,
                    SongDownloadTask(writeContext, 1, url, onError, onDone)
                )
            }
        } else {
            AdHelper.showConfirmDialog(
                context as FragmentActivity, -1, "该功能需要开启修改系统设置权限", "",
                PopupAction(popup, 4)
            )
        }
    }
}
