/*
 * Row adapter that takes its layout id as a parameter. Each row's binding is cast to
 * ItemSongListBinding and gets the SongList as viewModel.
 */
package app.playlist

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemSongListBinding
import app.ui.adapter.BaseDataBindingAdapter
import com.evmevex.mfgq.databinding.SongItemBinding

class SongListItemAdapter(
    itemLayoutId: Int
) : BaseDataBindingAdapter<SongList, SongItemBinding>(itemLayoutId) {
    override fun convert(holder: BaseDataBindingHolder<SongItemBinding>, item: SongList) {

        // 获取 Data Binding 对象
        val binding = (holder as BaseDataBindingHolder<*>).dataBinding as ItemSongListBinding?

        // 绑定数据到布局
        binding?.run {
            viewModel = item
            // Keeps a recycled row from showing its previous song until the next frame.
            executePendingBindings() // 立即执行绑定
        }
    }
}
