/*
 * Binds each SongList into an item_work_list_song row for WorklistDetailFragment. Each row's
 * ivFavorite gets a SwitchingClickListener built with 5, the item, the fragment and the holder.
 */
package app.home

import app.dialog.SwitchingClickListener
import app.ui.adapter.BaseDataBindingAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemWorkListSongBinding
import com.evmevex.mfgq.databinding.SongItemBinding

class WorkListSongAdapter(
    private val fragment: WorklistDetailFragment,
) : BaseDataBindingAdapter<SongList, SongItemBinding>(R.layout.item_work_list_song) {

    init {
        // Also registers ivFavorite as a child click view. convert then sets a listener directly
        // on that same view on every bind.
        addChildClickViewIds(R.id.ivFavorite)
    }

    override fun convert(holder: BaseDataBindingHolder<SongItemBinding>, item: SongList) {
        val dataBindingHolder = holder as BaseDataBindingHolder<*>

        val binding = dataBindingHolder.dataBinding as ItemWorkListSongBinding?
        binding?.viewModel = item
        binding?.executePendingBindings()

        binding?.ivFavorite?.setOnClickListener(
            SwitchingClickListener(
                5,
                item,
                fragment,
                dataBindingHolder
            )
        )
    }
}
