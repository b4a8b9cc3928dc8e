/*
 * Callback whose mode, fixed at construction, decides how it reads an untyped value. Mode 0 takes
 * a Boolean play state and moves the selection highlight to the playing song. Mode 1 takes a
 * SongList and copies its like flag onto the matching rows. Any other mode takes a song list and
 * either shows it as search results or refreshes the history tags. Each branch casts the value
 * without checking, so the caller must pass the type its mode expects.
 */
package app.playlist

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity

class HistorySearchCallback(private val activity: HistorySearchListActivity,
                           private val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val isChecked = value as Boolean // 当前单选按钮的选中状态
                val currentSong = activity.playVm.currentSong.value // 当前选中的歌曲
                // 切换歌曲时，清除之前歌曲列表的选中状态
                for ((index, item) in activity.searchAdapter.data.withIndex()) {
                    var currentItem = item
                    // 取消之前的选中状态
                    if (currentItem.isSelected && currentItem.songId != currentSong?.songId) {
                        currentItem.isSelected = false
                        activity.searchAdapter.notifyItemChanged(index)
                    }

                    // 更新播放的歌曲状态
                    if (currentItem.songId == currentSong?.songId) {
                        currentItem.isSelected = isChecked
                        activity.searchAdapter.notifyItemChanged(index)
                    }
                }
            }
            1 -> {
                val currentSong = value as SongList?
                LogUtils.e("currentSong ----- $currentSong")
                for ((index, song) in activity.searchAdapter.data.withIndex()) {
                    if (song.songId == currentSong?.songId) {
                        // Only the like flag is copied, and the row object keeps its other fields.
                        song.isLikeSelected = currentSong!!.isLikeSelected
                        activity.searchAdapter.notifyItemChanged(index)
                    }
                }
            }
            else -> {
                val songs = value as List<SongList>
                // Results are shown only while isSearching is exactly true. When it is false or
                // null, the tags are refreshed and the passed songs are not used.
                if (activity.mViewModel.isSearching.value == true) {
                    activity.mViewBinding.rlHistoryHeader.visibility = View.GONE
                    activity.mViewBinding.rvSearchResults.visibility = View.VISIBLE
                    activity.searchAdapter.setList(songs)
                } else {
                    activity.refreshHistoryTags()
                }
            }
        }
    }
}
