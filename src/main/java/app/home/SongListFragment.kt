/*
 * Shows the merged song list as a two-column grid of item_music_card cards. onFragmentCreated sets
 * up the grid, attaches the adapter and its item click handler, requests the merged list and wires
 * the refresh button, and the list callback replaces the adapter data. A MyCollectSongEvent clears
 * the like flag on every card whose songId it names. It also clears the player's like state when
 * that song is playing.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.SwitchingClickListener
import app.ui.adapter.BaseDataBindingAdapter
import app.ui.handlers.ClickDispatcher
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import com.evmevex.mfgq.databinding.FragmentSongListBinding
import com.evmevex.mfgq.databinding.ItemSongListBinding
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.ui.widget.GridSpaceItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.evmevex.mfgq.databinding.ItemMusicCardBinding

class SongListFragment : BaseFragment<FragmentSongListBinding, HomeViewModel>() {

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    @JvmField
    val songAdapter = lazy {
        object : BaseDataBindingAdapter<SongList, ItemMusicCardBinding>(R.layout.item_music_card) {
            override fun convert(holder: BaseDataBindingHolder<ItemMusicCardBinding>, item: SongList) {
                // The casts assume every item is a SongList laid out with item_music_card. Any
                // other type throws.
                val dataBindingHolder = holder as BaseDataBindingHolder<*>
                val binding = dataBindingHolder.dataBinding as ItemMusicCardBinding?

                binding?.viewModel = item
                binding?.executePendingBindings()
                // The listener is rebuilt on each bind, so after recycling it still holds the
                // row's current item and holder.
                binding?.ivFavorite?.setOnClickListener(SwitchingClickListener(5,item,this@SongListFragment,dataBindingHolder))
            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        mViewBinding.songItemRecyclerView.apply {
            // The span count 2 here matches the 2 passed to GridSpaceItemDecoration, so the two
            // values should be changed together.
            layoutManager = GridLayoutManager(this@SongListFragment.requireContext(), 2)
            addItemDecoration(GridSpaceItemDecoration(2, 10, false))
        }
        mViewBinding.songItemRecyclerView.adapter = songAdapter.value
        // A grid item opens the playlist detail page for its song.
        songAdapter.value.setOnItemClickListener(androidx.core.view.inputmethod.SharedListener(this, 22))

        mViewModel.loadMergedSongList(::initObserve)

        mViewBinding.refresh.setOnClickListener(ClickDispatcher(this, 9))
    }

    private fun initObserve(list : List<SongList>?){
        LogUtils.e("initObserve: ${list}")
        songAdapter.value.setList(list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMyCollectSongEvent(event: MyCollectSongEvent) {
        val list: List<SongList>? = event.songList
        // Only a non-empty event list is processed. associateBy keys it by songId so each row
        // lookup is a map hit, and duplicate ids collapse into one key.
        if (list != null && list.isNotEmpty()) {
            LogUtils.e("onPlaySongEvent$list")

            // 1. O(N+M) 转换为 HashMap，查找速度飞快
            val songMap = list.associateBy { it.songId }

            // 2. 快速比对并更新 songAdapter
            songAdapter.value.data.forEachIndexed { index, song ->
                if (songMap[song.songId] != null) {
                    if (song.songId == playVm.currentSong.value?.songId){
                        playVm.setLike(false)
                    }
                    song.isLikeSelected = false
                    songAdapter.value.notifyItemChanged(index)
                }
            }

        }
    }
}
