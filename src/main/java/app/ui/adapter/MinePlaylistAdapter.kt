/*
 * Binds each PlaylistItem as the row's viewModel and routes btnDelete taps to the adapter's child
 * click listener.
 */
package app.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.ItemMinePlaylistBinding
import mine.PlaylistItem

class MinePlaylistAdapter : BaseDataBindingAdapter<PlaylistItem, ItemMinePlaylistBinding>(R.layout.item_mine_playlist) {

    init {
        addChildClickViewIds(R.id.btnDelete)

    }
    override fun convert(holder: BaseDataBindingHolder<ItemMinePlaylistBinding>, item: PlaylistItem) {
        val dataBinding = holder.dataBinding ?: return
        dataBinding.viewModel = item

        // Applies the binding now, so a recycled row doesn't show the previous item's data.
        dataBinding.executePendingBindings()
    }


}
