/*
 * Runs one of several activity actions when invoked as a function, chosen by backType, so dialogs
 * and permission callbacks can hold it as a plain callback. Codes 0 and 1 close the activity, 2
 * restarts the recording from the start, and 3 shows a toast. Code 4 checks the record-audio
 * permission and chains into a code-5 instance, which shows the countdown and runs
 * CountdownCoroutine. Any other code asks for confirmation while recording, passing a code-1
 * instance as the confirm callback, and closes the activity otherwise.
 */
package app.sing.lrc

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import text.StringFormatter
import app.ads.helper.AdHelper
import app.permission.PermissionRequest
import app.permission.PermissionRequestAction
import app.ui.handlers.ToastHelper
import permissionkit.PermissionGrants
import permissionkit.PermissionHelper
import kotlinx.coroutines.launch
import java.io.File

class LrcFullAction(val activity: LrcFullActivity, val backType: Int) : () -> Unit {
    override fun invoke() {
        when (this.backType) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                // Any exception during the restart is logged and the remaining steps are skipped.
                try {
                    // 0. 停止录音
                    activity.stopRecording()

                    // 1. 删除旧录音文件
                    activity.recordName?.let { File(it).delete() }

                    // 2. 重置音源、歌词、进度条
                    activity.playVm.seekTo(0)
                    // These resets match the seekTo(0) above: the lyric line, time, highlight,
                    // scroll position and seek bar all return to their starting state before
                    // recording begins again.
                    val view = activity.lyricBoardView
                    view.currentLine = -1
                    view.currentTime = 0L
                    view.highlightLine(-1)
                    view.scrollView.scrollTo(0, 0)
                    activity.mViewBinding.seekBar.progress = 0
                    // 3. 开启新一轮录音
                    activity.startRecordingWithPermission()
                } catch (e: Exception) {
                    LogUtils.e(StringFormatter.concat("", e.message), e)
                }
            }
            3 -> {
                ToastHelper.show(activity, "")
            }
            4 -> {
                // Built once so the same instance either runs at once when the permission is
                // already granted or serves as the success callback of the permission request.
                val startCountdown = LrcFullAction(activity, 5)
                if (PermissionGrants.areGranted(activity, arrayOf("android.permission.RECORD_AUDIO").toList())) {
                    startCountdown.invoke()
                } else {
                    val request = PermissionRequest(activity)
                    // The request's target list is changed in place; the contains check keeps
                    // RECORD_AUDIO from being added twice.
                    val permissions = request.target as ArrayList<String>
                    if (!PermissionHelper.containsPermission(permissions, "android.permission.RECORD_AUDIO")) {
                        permissions.add("android.permission.RECORD_AUDIO")
                    }
                    request.requestPermissions(PermissionRequestAction(null, activity, startCountdown))
                }
            }
            5 -> {
                // The countdown layout is shown before the coroutine starts; lifecycleScope
                // cancels the coroutine if the activity is destroyed.
                activity.mViewBinding.llCountdown.visibility = View.VISIBLE
                activity.lifecycleScope.launch {
                    CountdownCoroutine(activity).execute()
                }
            }
            else -> {
                // Only an active recording needs the exit confirmation; the confirm callback is a
                // code-1 action, which finishes the activity.
                if (activity.recording) {
                    AdHelper.showConfirmDialog(
                        activity,
                        R.drawable.bg_dialog_record_bg,
                        "是否退出录制",
                        "【内容将自动保存】",
                        LrcFullAction(activity, 1)
                    )
                } else {
                    activity.finish()
                }
            }
        }
    }
}
