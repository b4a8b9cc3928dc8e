/*
 * Click handler whose type selects the behaviour of a control on the lyric recording screen. Type
 * 0 finishes a recording whose playback has reached the full duration, or pauses both player and
 * recorder and shows a bottom sheet; when not recording it shows a dialog and starts
 * LrcLoadCoroutine with the song from the intent. Type 1 offers to sing again, type 2 confirms
 * exit, and any other type toggles pause and resume, using activity.ready as the paused flag.
 */
package app.sing.lrc

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import text.StringFormatter
import app.ads.helper.AdHelper
import app.dialog.DialogSetupAction
import app.ui.handlers.ToastHelper
import kotlinx.coroutines.launch

class LrcFullClickListener(val activity: LrcFullActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.type) {
            0 -> {
                if (activity.recording) {
                    val currentDuration = activity.playVm.player.currentPosition
                    val fullDuration = activity.playVm.duration.value
                    // Completion needs the position to equal the duration exactly; with a duration
                    // of 180000 and a position of 179990, or a null duration, the pause branch
                    // runs instead.
                    if (fullDuration != null && currentDuration == fullDuration) {
                        activity.mViewModel.isCompleteRecord.value = true
                        activity.stopRecording()
                    } else {
                        if (activity.recording) {
                            activity.playVm.pause()
                            activity.recorder?.pause()
                        }

                        activity.mViewBinding.ivPlay.setImageResource(R.drawable.ic_record_pause_icon)
                        activity.mViewBinding.tvPlay.text = ""
                        // The sheet is configured by LrcFullUpdater type 0, which sets the
                        // dialog_file_permission layout.
                        AdHelper.buildBottomSheet(LrcFullUpdater(activity, 0)).show(activity)
                    }
                } else {
                    // The dialog is shown before loading starts, and the same instance is handed
                    // to LrcLoadCoroutine; its setup carries the code-3 toast action.
                    val setup = DialogSetupAction(1, LrcFullAction(activity, 3))
                    val dialog =
                        AdHelper.buildBottomSheet(setup)
                    dialog.show(activity)

                    // as? gives null when the extra is missing or is not a SongList, and that null
                    // is passed on to the load.
                    val song = (activity.intent.getSerializableExtra("song_list") as? SongList)

                    activity.lifecycleScope.launch {
                        LrcLoadCoroutine(activity, song, dialog).execute()
                    }
                }
            }
            1 -> {
                AdHelper.showConfirmDialog(activity, R.drawable.bg_dialog_sing_song_bg, "你要重唱这首歌吗？","",
                    LrcFullAction(activity, 2))
            }
            2 -> {
                // 退出录制弹窗
                if (activity.recording) {
                    // Confirming runs LrcFullAction code 0, which finishes the activity.
                    AdHelper.showConfirmDialog(activity, R.drawable.bg_dialog_record_bg, "是否退出录制","【内容将自动保存】", LrcFullAction(activity, 0))
                } else {
                    activity.finish()
                }
            }
            else -> {
                try {
                    // 支持播放、暂停
                    if (activity.recording) {
                        // ready is true while paused by this toggle: a tap with ready false pauses
                        // and sets it true, the next tap resumes and sets it false. The isPlaying
                        // checks avoid pausing or playing the player twice.
                        if (!activity.ready) {
                            activity.mViewBinding.ivPlay.setImageResource(R.drawable.ic_record_pause_icon)
                            activity.mViewBinding.tvPlay.text = ""
                            activity.ready = true
                            if (activity.playVm.player.isPlaying) {
                                activity.playVm.pause()
                            }
                            activity.recorder?.pause()
                        } else {
                            activity.mViewBinding.ivPlay.setImageResource(R.drawable.ic_record_played_icon)
                            activity.mViewBinding.tvPlay.text = ""
                            activity.ready = false
                            if (!activity.playVm.player.isPlaying) {
                                activity.playVm.play()
                            }
                            activity.recorder?.resume()
                        }
                    } else {
                        // Outside a recording this button offers the same sing-again dialog as
                        // type 1.
                        AdHelper.showConfirmDialog(activity, R.drawable.bg_dialog_sing_song_bg, "你要重唱这首歌吗？","",
                            LrcFullAction(activity, 2))
                    }
                } catch (e: Exception) {
                    // Exceptions from the player, recorder or views are logged and a toast is
                    // shown, leaving the current state as it is.
                    LogUtils.e(StringFormatter.concat("", e.message), e)
                    ToastHelper.show(activity, "")

                }
            }
        }
    }
}
