/*
 * Binds each SongList as the row's viewModel and routes tv_goSing taps to the adapter's child
 * click listener.
 */
package app.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemTodaySingListBinding

/**
 * 今日推荐习列表
 */
class TodaySingListAdapter : BaseDataBindingAdapter<SongList, ItemTodaySingListBinding>(R.layout.item_today_sing_list) {

    init {
        addChildClickViewIds(R.id.tv_goSing)

    }
    override fun convert(holder: BaseDataBindingHolder<ItemTodaySingListBinding>, item: SongList) {
        val dataBinding = holder.dataBinding ?: return
        dataBinding.viewModel = item

        // Runs the pending bindings at once, so the recycled row shows this item before it is
        // drawn.
        dataBinding.executePendingBindings()
    }


}
