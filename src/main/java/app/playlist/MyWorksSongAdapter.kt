/*
 * Binds each my-works SongList to its row. The data binding gets the song as viewModel, and the
 * select checkbox shows only in the activity's edit mode. The checkbox, play icon and favorite
 * icon each get a new MyWorksClickListener that holds this item and holder.
 */
package app.playlist

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemCollectPlaylistSongBinding
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity
import app.ui.adapter.BaseDataBindingAdapter
import com.evmevex.mfgq.databinding.SongItemBinding

// 创建一个MyWorksSongAdapter类，继承自BaseDataBindingAdapter
class MyWorksSongAdapter(private val activity: MyWorksSongListActivity) : BaseDataBindingAdapter<SongList, SongItemBinding>(
    R.layout.item_collect_playlist_song // 设置布局文件
) {
    // 重写convert方法，用于绑定数据和视图
    override fun convert(holder: BaseDataBindingHolder<SongItemBinding>, item: SongList) {
        // 将holder转换为BaseDataBindingHolder
        val dataBindingHolder = holder as BaseDataBindingHolder<*>
        // 获取ItemCollectPlaylistSongBinding
        val dataBinding = dataBindingHolder.dataBinding as ItemCollectPlaylistSongBinding?
        // 绑定数据和视图
        dataBinding?.run {
            viewModel = item
            // 设置checkbox可见性
            cbSelect.visibility = if (activity.editMode) View.VISIBLE else View.GONE
            // Mode 0 here marks the row for deletion, the three-argument constructor below plays
            // the song, and mode 2 toggles the favorite.
            cbSelect.setOnClickListener(MyWorksClickListener(item,dataBindingHolder,activity,0))

            ivPlay.setOnClickListener(MyWorksClickListener(activity,dataBindingHolder,item))

            ivFavorite.setOnClickListener(MyWorksClickListener(item,dataBindingHolder,activity,2))

            // Bindings are applied now, so a recycled row shows the new song at once.
            executePendingBindings()
        }
    }
}
