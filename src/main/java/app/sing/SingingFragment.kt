package app.sing

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.MergedSongListCallback
import app.ui.adapter.HotSingCardAdapter
import app.ui.adapter.TodaySingListAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.FragmentSingingBinding
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.sing.SingingViewModel
import util.SingScreenOpener

/**
 * The sing page: hot songs as wide cards in a row, today's songs as a list. "Go sing" on either
 * opens the lyrics screen for that song, with the player paused at the start.
 */
class SingingFragment : BaseFragment<FragmentSingingBinding, SingingViewModel>() {

    private val goSing = OnItemChildClickListener { adapter, _, position ->
        playVm.pause()
        playVm.seekTo(0)
        SingScreenOpener.startLrcFull(requireActivity(), adapter.getItem(position) as SongList)
    }
    val hotSingCardAdapter = lazy { HotSingCardAdapter().apply { setOnItemChildClickListener(goSing) } }
    val todaySingListAdapter = lazy { TodaySingListAdapter().apply { setOnItemChildClickListener(goSing) } }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.rvHotSing.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvHotSing.adapter = hotSingCardAdapter.value
        mViewBinding.rvTodaySing.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvTodaySing.adapter = todaySingListAdapter.value
        // The load result fills both lists (androidx.room.MergedSongListCallback's sing-page kind).
        mViewModel.loadMergedSongList { MergedSongListCallback(this, 8)(it) }
    }
}
