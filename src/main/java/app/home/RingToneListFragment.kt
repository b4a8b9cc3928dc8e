/*
 * Shows one loaded song list in two vertical RecyclerViews, a like list and a hot list, each with
 * its own data-binding adapter on item_rings_tone_list. onFragmentCreated sets up both lists and
 * asks the view model for the merged list, and its callback fills both adapters. A
 * MyCollectSongEvent on the main thread clears the like flag on matching rows in both lists, and
 * also clears the player's like state when one of those rows is the song now playing.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.SwitchingClickListener
import app.ui.adapter.BaseDataBindingAdapter
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import com.evmevex.mfgq.databinding.FragmentRingToneListBinding
import com.evmevex.mfgq.databinding.ItemRingsToneListBinding
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.ui.widget.SpaceItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RingToneListFragment : BaseFragment<FragmentRingToneListBinding, HomeViewModel>() {

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Built on first access. Each bind replaces the click listener on ivRingsSet, so after
     * recycling it still carries the row's current item and holder.
     */
    val likeAdapter by lazy {
        object : BaseDataBindingAdapter<SongList, ItemRingsToneListBinding>(R.layout.item_rings_tone_list) {
            override fun convert(holder: BaseDataBindingHolder<ItemRingsToneListBinding>, item: SongList) {
                // The layout is fixed to item_rings_tone_list, so every holder is a data-binding holder
                // and every item a SongList. Any other item type would throw ClassCastException
                // here.
                val dataBindingHolder = holder as BaseDataBindingHolder<*>
                val binding = dataBindingHolder.dataBinding as ItemRingsToneListBinding?

                binding?.viewModel = item
                binding?.executePendingBindings()
                binding?.ivRingsSet?.setOnClickListener(SwitchingClickListener(31,item,this@RingToneListFragment,dataBindingHolder))
            }
        }
    }

    /**
     * Binds rows the same way as likeAdapter. The only difference between the two adapters is that
     * this one builds its SwitchingClickListener with 32 instead of 31.
     */
    val hotAdapter by lazy {
        object : BaseDataBindingAdapter<SongList, ItemRingsToneListBinding>(R.layout.item_rings_tone_list) {
            override fun convert(holder: BaseDataBindingHolder<ItemRingsToneListBinding>, item: SongList) {

                val dataBindingHolder = holder as BaseDataBindingHolder<*>
                val binding = dataBindingHolder.dataBinding as ItemRingsToneListBinding?

                binding?.viewModel = item
                binding?.executePendingBindings()
                binding?.ivRingsSet?.setOnClickListener(SwitchingClickListener(32,item,this@RingToneListFragment,dataBindingHolder))

            }
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        mViewBinding.likeListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(10,LinearLayoutManager.VERTICAL))
            adapter = likeAdapter
        }

        mViewBinding.hotListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(10,LinearLayoutManager.VERTICAL))
            adapter = hotAdapter
        }

        // The loaded list replaces the contents of both lists.
        mViewModel.loadMergedSongList(::initObserve)
    }

    /**
     * Both adapters receive the same list, so the like and hot lists show the same songs. A null
     * list is passed to setList unchanged.
     */
    private fun initObserve(list : List<SongList>?) {
        LogUtils.e("initObserve: ${list}")
        likeAdapter.setList(list)
        hotAdapter.setList(list)
    }

    /**
     * Runs on the main thread, so adapter data and notifyItemChanged are touched only there.
     * Example: event songIds {a, b} against like rows [a, c, b] updates rows 0 and 2 and leaves c
     * alone. The hot list is checked the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMyCollectSongEvent(event: MyCollectSongEvent) {
        val list: List<SongList>? = event.songList
        // A null or empty event list changes nothing.
        if (list != null && list.isNotEmpty()) {
            LogUtils.e("onPlaySongEvent$list")

            // 1. O(N+M) 转换为 HashMap，查找速度飞快
            val songMap = list.associateBy { it.songId }

            // 2. 快速比对并更新 likeAdapter
            likeAdapter.data.forEachIndexed { index, song ->
                if (songMap[song.songId] != null) {
                    // Checked against the player's current song so that the player's like state
                    // agrees with the cleared row.
                    if (song.songId == playVm.currentSong.value?.songId){
                        playVm.setLike(false)
                    }
                    song.isLikeSelected = false
                    likeAdapter.notifyItemChanged(index)
                }
            }

            // The hot list can hold the same songs, so it is scanned separately and each match
            // gets its own notifyItemChanged.
            hotAdapter.data.forEachIndexed { index, song ->
                if (songMap[song.songId] != null) {
                    if (song.songId == playVm.currentSong.value?.songId){
                        playVm.setLike(false)
                    }
                    song.isLikeSelected = false
                    hotAdapter.notifyItemChanged(index)
                }
            }
        }
    }
}
