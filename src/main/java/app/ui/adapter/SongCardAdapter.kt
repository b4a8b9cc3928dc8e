/*
 * Binds each SongList as a card's viewModel and sizes the card to a third of the screen width less
 * 15dp.
 */
package app.ui.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemSongCardBinding

class SongCardAdapter : BaseDataBindingAdapter<SongList, ItemSongCardBinding>(R.layout.item_song_card) {



    override fun convert(holder: BaseDataBindingHolder<ItemSongCardBinding>, item: SongList) {
        val dataBinding = holder.dataBinding ?: return
        dataBinding.viewModel = item

        // Integer division truncates: a 1080px screen at density 3 gives (1080 - 45) / 3 = 345px.
        val screenWidth = (ScreenUtils.getScreenWidth() -SizeUtils.dp2px(15f))/3
        val params = dataBinding.root.layoutParams
        params.width = screenWidth

        dataBinding.executePendingBindings()

    }


}
