/*
 * A one-argument callback whose action is fixed by the mode given at construction, updating the
 * collected-songs screen. MODE_LOAD replaces the view model's song list with the loaded list and
 * hands it to the adapter. MODE_PLAY sets the given flag on the row matching the player's current
 * song and clears other selected rows. Every other mode, MODE_LIKE included, copies the like flag
 * onto rows with the same songId. The value must have the type its mode casts to, or the cast
 * throws.
 */
package app.collect

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.mine.MyCollectPlayListViewModel
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity

/**
 * 收藏列表界面的统一回调处理类，根据场景分发不同的 UI 更新逻辑。
 */
class CollectSongListCallback(
    private val activity: MyCollectSongListActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            MODE_LOAD -> {
                val list = value as List<SongList>
                (activity.mViewModel as MyCollectPlayListViewModel).songList.clear()
                (activity.mViewModel as MyCollectPlayListViewModel).songList.addAll(list)
                activity.adapter.setList((activity.mViewModel as MyCollectPlayListViewModel).songList)
            }

            MODE_PLAY -> {
                val isSelect = value as Boolean
                val current = activity.playVm.currentSong.value as SongList?
                for ((index, item) in activity.adapter.data.withIndex()) {
                    val song = item as SongList
                    // Example: with rows 2 and 5 selected and the current song at row 5, row 2 is
                    // cleared and row 5 gets isSelect.
                    if (song.isSelected && song.songId != current?.songId) {
                        song.isSelected = false
                        activity.adapter.notifyItemChanged(index)
                    }
                    if (song.songId == current?.songId) {
                        song.isSelected = isSelect
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }

            else -> {
                val song = value as SongList?
                LogUtils.e("currentSong ----- $song")
                for ((index, item) in activity.adapter.data.withIndex()) {
                    val model = item as SongList
                    if (model.songId == song?.songId) {
                        model.isLikeSelected = song!!.isLikeSelected
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    companion object {
        const val MODE_LOAD = 0
        const val MODE_PLAY = 1
        const val MODE_LIKE = 2
    }
}
