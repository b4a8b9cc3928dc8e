/*
 * Binds each SongList to a card as its viewModel and sizes the card to the screen width minus
 * 100dp. Taps on the tv_goSing view go to the adapter's child click listener.
 */
package app.ui.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemHotSingCardBinding

class HotSingCardAdapter : BaseDataBindingAdapter<SongList, ItemHotSingCardBinding>(R.layout.item_hot_sing_card) {

    init {
        addChildClickViewIds(R.id.tv_goSing)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemHotSingCardBinding>, item: SongList) {
        // 1. 获取当前 item 对应的 binding 实例
        val dataBinding = holder.dataBinding ?: return
        // 2. 绑定数据：将 bean 赋值给 viewModel 变量（变量名要和 XML 中定义的一致）
        dataBinding.viewModel = item
        // 设置宽度为屏幕宽度减去 100dp
        val screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100f)
        val params = dataBinding.root.layoutParams
        // For example, a 1080px screen at density 3 gives 1080 - 300 = 780px of item width.
        params.width = screenWidth
        dataBinding.executePendingBindings()
    }
}
