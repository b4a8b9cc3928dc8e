/*
 * A callback for the playlist detail screen whose action depends on the mode fixed at
 * construction. Mode 0 takes a Boolean and sets it as the selected flag on the row matching the
 * player's current song, clearing any other selected row. Any other mode takes a nullable SongList
 * and copies its like flag to rows with the same songId. It then publishes that song as the view
 * model's current song. Each changed row is refreshed on its own with notifyItemChanged.
 */
package app.playlist

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.module.fragment.home.PlaylistDetailViewModel

/**
 * 列表选择监听器：根据模式处理播放状态/收藏状态更新。
 */
class PlaylistSelectionListener(
    private val activity: PlaylistDetailActivity,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val isSelect = value as Boolean
                val current = activity.playVm.currentSong.value
                for ((index, item) in activity.songAdapter.data.withIndex()) {
                    val song = item as SongList
                    if (song.isSelected && song.songId != current?.songId) {
                        song.isSelected = false
                        activity.songAdapter.notifyItemChanged(index)
                    }
                    if (song.songId == current?.songId) {
                        song.isSelected = isSelect
                        activity.songAdapter.notifyItemChanged(index)
                    }
                }
            }

            else -> {
                val song = value as SongList?
                LogUtils.e("currentSong ----- $song")
                for ((index, item) in activity.songAdapter.data.withIndex()) {
                    val model = item as SongList
                    if (model.songId == song?.songId) {
                        model.isLikeSelected = song!!.isLikeSelected
                        activity.songAdapter.notifyItemChanged(index)
                    }
                }
                (activity.mViewModel as PlaylistDetailViewModel).currentSong.value = song
            }
        }
    }
}
