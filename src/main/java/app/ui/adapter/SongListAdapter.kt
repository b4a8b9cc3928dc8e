/*
 * Binds each SongList as the row's viewModel. Taps on ivPlay, tv_goSing and ivLike go to the
 * adapter's child click listener, which tells them apart by view id.
 */
package app.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemSongListBinding

class SongListAdapter : BaseDataBindingAdapter<SongList, ItemSongListBinding>(R.layout.item_song_list) {

    init {
        addChildClickViewIds(R.id.ivPlay,R.id.tv_goSing,R.id.ivLike)

    }
    override fun convert(holder: BaseDataBindingHolder<ItemSongListBinding>, item: SongList) {
        val dataBinding = holder.dataBinding ?: return
        dataBinding.viewModel = item

        dataBinding.executePendingBindings()
    }


}
