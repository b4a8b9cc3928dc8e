/*
 * Handles taps on rows of the history and search list. A row tap or the play icon either plays
 * that song or toggles playback. The like icon flips the favorite flag and syncs it to the player
 * and the collection. The sing button stops playback and opens the lyrics screen with that song.
 * The activity's currentIndex records the adapter position that was last started, and the playback
 * bar is attached before the first play.
 */
package app.playlist

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ui.MultiHandler
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity

class HistorySearchItemListener(private val activity: HistorySearchListActivity) :
    OnItemClickListener, OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as SongList

        when (view.id) {
            com.evmevex.mfgq.R.id.ivPlay -> {
                // The bar is attached once, on the first play, and later taps reuse it.
                if (activity.playbackController.barView == null) {
                    activity.playbackController.attach(20f, activity, activity.playVm, activity)
                }

                // 点击的歌曲
                // 判断是不是当前播放的
                if (position == activity.currentIndex) {
                    activity.playVm.togglePlay()
                } else {
                    // 如果不是当前播放的歌曲，就更新播放列表和播放索引
                    activity.playVm.songList = adapter.data.toList() as List<SongList>
                    activity.playVm.playSong(item)
                    activity.currentIndex = position
                }
            }

            com.evmevex.mfgq.R.id.ivLike -> {
                var favoriteSong = adapter.getItem(position) as SongList
                favoriteSong.isLikeSelected = !favoriteSong.isLikeSelected
                // If this row is the playing song, setLike updates the player's current song.
                // Otherwise setOtherLike receives the row's SongList.
                if (activity.playVm.currentSong.value?.songId == favoriteSong.songId) {
                    activity.playVm.setLike(favoriteSong.isLikeSelected)
                } else {
                    activity.playVm.setOtherLike(favoriteSong)
                }
                // The icon is redrawn from the flipped flag, and then toggleCollect is given the
                // new state.
                adapter.notifyItemChanged(position)
                activity.mViewModel.toggleCollect(favoriteSong, favoriteSong.isLikeSelected)
            }
            R.id.tv_goSing ->{
                // Playback is paused and rewound to 0, and updateProgress refreshes the shown
                // progress, before the lyrics screen opens.
                activity.playVm.player.pause()
                activity.playVm.player.seekTo(0)
                activity.playVm.updateProgress()
                MultiHandler(activity).also {
                    // The tapped SongList is passed to LrcFullActivity under the key song_list.
                    it.putArgs("song_list", item)
                    MultiHandler.openActivity(it, LrcFullActivity::class.java)
                }
            }
        }
    }

    /**
     * Uses the same play-or-toggle logic as the play icon.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (activity.playbackController.barView == null) {
            activity.playbackController.attach(20f, activity, activity.playVm, activity)
        }
        //获取当前点击项的歌曲
        val clickedSong = adapter.getItem(position) as SongList
        // 判断是否当前播放的歌曲被点击
        if (position == activity.currentIndex) {
            activity.playVm.togglePlay()
        } else {
            // 如果不是当前播放的歌曲，就更新播放列表和播放索引
            activity.playVm.songList = adapter.data.toList() as List<SongList>
            activity.playVm.playSong(clickedSong)
            activity.currentIndex = position
        }
    }
}
