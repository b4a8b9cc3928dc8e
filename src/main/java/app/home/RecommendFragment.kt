/*
 * Shows recommended songs twice, as horizontal cards and as a vertical list, and keeps the list
 * rows in step with the shared player. Both adapters come lazily from SongAdapterFactory. Player
 * LiveData changes and the result of the merged list load all go to RecommendObserver, whose mode
 * picks the handler. selectedIndex is shared with SongItemClickListener so that it can tell a
 * repeat tap from a tap on a new song.
 */
package app.home

import app.ui.adapter.SongCardAdapter
import app.ui.adapter.SongListAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import com.evmevex.mfgq.databinding.FragmentRecommendListBinding
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.ui.widget.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe
import app.dialog.LiveDataObserver
import org.greenrobot.eventbus.ThreadMode

public class RecommendFragment : BaseFragment<FragmentRecommendListBinding,HomeViewModel>() {
    
    public override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    
    /**
     * -1 means no song has been tapped yet, so the first tap always starts playback.
     */
    var selectedIndex: Int = -1
    /**
     * Built on first use, when it is set on the recycler view below, and filled from allSongs as
     * it is at that moment.
     */
    val songCardAdapter: SongCardAdapter by lazy {
            SongAdapterFactory(this, 0).invoke() as SongCardAdapter
        }
    val songListAdapter: SongListAdapter by lazy {
            SongAdapterFactory(this, 1).invoke() as SongListAdapter
        }
    
    
    public override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.setLifecycleOwner(this)
        mViewBinding.songCardRecyclerView.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
        mViewBinding.songCardRecyclerView.addItemDecoration(SpaceItemDecoration(10, LinearLayoutManager.HORIZONTAL))
        mViewBinding.songCardRecyclerView.setAdapter(songCardAdapter)
        mViewBinding.songListRecyclerView.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))
        mViewBinding.songListRecyclerView.addItemDecoration(SpaceItemDecoration(10, LinearLayoutManager.VERTICAL))
        mViewBinding.songListRecyclerView.setAdapter(songListAdapter)
        playVm.isPlaying.observe(this, LiveDataObserver(7, RecommendObserver(this, 0)))
        playVm.currentSong.observe(this, LiveDataObserver(7, RecommendObserver(this, 1)))
        playVm.otherSong.observe(this, LiveDataObserver(7, RecommendObserver(this, 2)))
        // Mode 3 receives the loaded list and fills both adapters.
        this.mViewModel.loadMergedSongList(RecommendObserver(this, 3))
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public override fun onMyCollectSongEvent(event: MyCollectSongEvent) {
        val songList = event.songList
        if (songList == null || songList.isEmpty()) {
            return
        }
        LogUtils.e("onPlaySongEvent$songList")
        // Keyed by songId, so a duplicate id keeps the last entry. A null element throws at the !!
        // below.
        var songsById: MutableMap<String?, SongList?> = LinkedHashMap()
        for (song in songList) {
            songsById[song!!.songId] = song
        }
        // Every row whose id appears in the event is un-liked and redrawn. For example, event ids
        // A and C over rows A, B, C refresh rows 0 and 2, and if C is playing the player is also
        // told it is not liked.
        songListAdapter.data.forEachIndexed { index, t ->
            var match: SongList? = songsById[t.songId]
            if (match != null) {
                var currentSong: SongList? = playVm.currentSong.value as SongList?
                if (t.songId == currentSong?.songId) {
                    this.playVm.setLike(false)
                }
                t.isLikeSelected = false
                songListAdapter.notifyItemChanged(index)
            }
        }
    }
}
