package app.dialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import app.ads.helper.AdHelper
import app.ui.handlers.ToastHelper
import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.popup.LeftToRightPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The buttons of the full-screen player [LeftToRightPopup]; [kind]: 0 back, 1 like, 2 ringtone,
 * 3 download, 4 play/pause, 5 previous, 6 next, 7 play mode, 8 lyric panel.
 */
class PopupClickListener(private val popup: LeftToRightPopup, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val playVm = popup.playVm
        when (kind) {
            0 -> popup.dismiss()
            1 -> {
                val song = playVm.currentSong.value ?: popup.songList
                song.isLikeSelected = !song.isLikeSelected
                playVm.setLike(song.isLikeSelected)
                // The current song's observer redraws the heart; the row is kept off the main thread.
                popup.lifecycleScope.launch(Dispatchers.IO) { song.toggleCollect(song.isLikeSelected) }
            }
            2 -> popup.lifecycleScope.launch { WriteSettingsRequestTask(popup).run() }
            3 -> {
                // isDownloaded mirrors the download state that updateDownloadState last found.
                if (popup.isDownloaded) {
                    ToastHelper.show(popup.popContext as Activity, "已下载")
                } else {
                    val activity = popup.popContext as FragmentActivity
                    AdHelper.buildBottomSheet(PopupSetupAction(popup, activity, 0)).show(activity)
                }
            }
            4 -> playVm.togglePlay()
            5 -> if (playVm.player.hasPreviousMediaItem()) playVm.player.seekToPreviousMediaItem()
            6 -> if (playVm.player.hasNextMediaItem()) playVm.player.seekToNextMediaItem()
            7 -> {
                // 0 repeats the song, 1 shuffles, 2 (the start) loops the list.
                popup.mode = (popup.mode + 1) % 3
                playVm.player.repeatMode = if (popup.mode == 0) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_ALL
                playVm.player.shuffleModeEnabled = popup.mode == 1
                ToastHelper.show(popup.popContext as Activity, MODE_NAMES[popup.mode])
            }
            else -> {
                val board = popup.binding.lyricBoardView
                board.visibility = if (board.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    private companion object {
        val MODE_NAMES = arrayOf("单曲循环", "随机播放", "列表循环")
    }
}
