/*
 * Shows the worklist's songs in a vertical list and keeps their like flags in step with the
 * player. onFragmentCreated binds the page, view model and lifecycle owner, attaches
 * WorkListSongAdapter and starts loading the songs. It observes the view model's songList and the
 * player's currentSong and otherSong through WorklistObserver kinds 0, 1 and 2. A
 * MyCollectSongEvent clears the like flag on matching rows.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.LiveDataObserver
import app.playlist.NoOpClickListener
import app.ui.handlers.ClickDispatcher
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import com.evmevex.mfgq.databinding.FragmentPlaylistDetailBinding
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.home.WorklistViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorklistDetailFragment : BaseFragment<FragmentPlaylistDetailBinding, WorklistViewModel>() {
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    val adapter by lazy {
        WorkListSongAdapter(this)
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // Lets LiveData expressions in the layout update while the view lifecycle is active.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.rvSongList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@WorklistDetailFragment.adapter
        }
        mViewBinding.btnPlayAll.setOnClickListener(NoOpClickListener(3))

        // Kind 0 replaces the adapter's rows with each emitted list, so getWorkSongsList reaches
        // the screen through this observer rather than through a return value.
        mViewModel.songList.observe(viewLifecycleOwner, LiveDataObserver(8,WorklistObserver(this, 0)))
        mViewModel.getWorkSongsList()

        // Kinds 1 and 2 copy the emitted song's like flag onto its row, so likes changed elsewhere
        // show up here.
        playVm.currentSong.observe(viewLifecycleOwner, LiveDataObserver(8,WorklistObserver(this, 1)))
        playVm.otherSong.observe(viewLifecycleOwner, LiveDataObserver(8,WorklistObserver(this, 2)))


        mViewBinding.moreBtn.setOnClickListener(ClickDispatcher(this, 10))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMyCollectSongEvent(event: MyCollectSongEvent) {
        val list: List<SongList>? = event.songList
        if (list != null && list.isNotEmpty()) {
            LogUtils.e("onPlaySongEvent$list")

            // 1. O(N+M) 转换为 HashMap，查找速度飞快
            val songMap = list.associateBy { it.songId }

            // 2. 快速比对并更新 adapter
            adapter.data.forEachIndexed { index, song ->
                if (songMap[song.songId] != null) {
                    if (song.songId == playVm.currentSong.value?.songId){
                        playVm.setLike(false)
                    }
                    song.isLikeSelected = false
                    adapter.notifyItemChanged(index)
                }
            }

        }
    }
}
