/*
 * Turns taps in RecommendFragment's card and list adapters into player actions. A tap on the
 * already selected position toggles play or pause. A tap on any other position loads allSongs as
 * the queue, plays that song and records the position in fragment.selectedIndex. Like taps update
 * the row, the player and the view model's collection together.
 */
package app.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import util.SingScreenOpener

/**
 * Its mode: 0 card item clicks, 1 list item clicks, 2 list child clicks.
 */
class SongItemClickListener : OnItemClickListener, OnItemChildClickListener {
    
    val fragment: RecommendFragment
    val mode: Int
    
    public constructor(fragment: RecommendFragment, mode: Int) {
        this.fragment = fragment
        this.mode = mode
    }
    
    public override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var songList: SongList = baseQuickAdapter.getItem(position) as SongList
        // selectedIndex is shared by both adapters, so tapping card 2 and then row 2 toggles
        // playback instead of restarting it, since both adapters are filled from allSongs.
        if (view.id == R.id.ivPlay) {
            if (position == fragment.selectedIndex) {
                fragment.playVm.togglePlay()
            } else {
                // The queue is reset to the full allSongs list each time, not to the adapter's own
                // data.
                fragment.playVm.setSongList(fragment.mViewModel.allSongs)
                fragment.playVm.playSong(songList)
                fragment.selectedIndex = position
            }
        } else if (view.id == R.id.ivLike) {
            // The flag flips first so that the player, the redraw and toggleCollect all see the
            // new value. The current song goes to setLike and any other song goes to setOtherLike.
            songList.isLikeSelected = !songList.isLikeSelected

            var currentSong: SongList? = fragment.playVm.currentSong.value as SongList?
            if (currentSong?.songId == songList.songId) {
                fragment.playVm.setLike(songList.isLikeSelected)

            } else {
                fragment.playVm.setOtherLike(songList)
            }
            baseQuickAdapter.notifyItemChanged(position)
            fragment.mViewModel.toggleCollect(songList, songList.isLikeSelected)
        } else if (view.id == R.id.tv_goSing) {
            // Playback is paused and rewound, and the progress refreshed, before the sing screen
            // opens with this song.
            fragment.playVm.player.pause()
            fragment.playVm.player.seekTo(0)
            fragment.playVm.updateProgress()
            var requireActivity: FragmentActivity = fragment.requireActivity()
            SingScreenOpener.startLrcFull(requireActivity, songList)
        }
    }

    /**
     * Both branches act the same; mode only adds a log line.
     */
    public override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mode != 0) {
            LogUtils.e("isPlaying ----- ")
            var songList: SongList = baseQuickAdapter.getItem(position) as SongList
            if (position == fragment.selectedIndex) {
                fragment.playVm.togglePlay()
            } else {
                fragment.playVm.setSongList(fragment.mViewModel.allSongs)
                fragment.playVm.playSong(songList)
                fragment.selectedIndex = position
            }
        }
        else {
            var songList: SongList = baseQuickAdapter.getItem(position) as SongList
            if (position == fragment.selectedIndex) {
                fragment.playVm.togglePlay()
            } else {
                fragment.playVm.setSongList(fragment.mViewModel.allSongs)
                fragment.playVm.playSong(songList)
                fragment.selectedIndex = position
            }
        }
    }
}
