/*
 * Callback for the my-works list, with its mode fixed at construction. Mode 0 takes a song list,
 * stores it in the view model and shows it in the adapter. Any other mode takes a Boolean play
 * state and moves the selection highlight to the current song.
 */
package app.playlist

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity

class MyWorksCallback(private val activity: MyWorksSongListActivity, private val mode:Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val songs = value as List<SongList>
                LogUtils.d("获取到歌曲列表：${songs.size}")
                // The view model's list is replaced, not appended to, so it matches the adapter.
                // MyWorksClickListener later uses this list as the play queue.
                activity.mViewModel.songList.clear()
                activity.mViewModel.songList.addAll(songs)
                activity.adapter.setList(songs)
            }

             else ->{
                                val isChecked = value as Boolean
                                val currentSong = activity.playVm.currentSong.value

                                // 取消之前选中的歌曲
                                for ((index, item) in activity.adapter.data.withIndex()) {
                                    if (item.isSelected && item.songId != currentSong?.songId) {
                                        item.isSelected = false
                                        activity.adapter.notifyItemChanged(index)
                                        // A cleared row cannot be the current song, so the check
                                        // below is skipped.
                                        continue
                                    }

                                    // 更新当前选中的歌曲
                                    if (item.songId == currentSong?.songId) {
                                        item.isSelected = isChecked
                                        activity.adapter.notifyItemChanged(index)
                                    }
                                }
                           }
        }
    }
}
