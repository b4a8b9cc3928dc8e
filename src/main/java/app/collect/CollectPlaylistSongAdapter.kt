/*
 * Binds each row of the collected-songs list. The favourite icon is hidden, and the selection
 * checkbox shows only while the owning activity is in edit mode. Checkbox and play clicks go to a
 * CollectRowClickListener built from the row's song, holder and activity. Visibility is read from
 * activity.editMode at bind time, so rows only change after the adapter rebinds them.
 */
package app.collect

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemCollectPlaylistSongBinding
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import app.playlist.NoOpClickListener
import app.ui.adapter.BaseDataBindingAdapter
import com.evmevex.mfgq.databinding.SongItemBinding

/**
 * 收藏播放列表适配器：隐藏收藏按钮，编辑模式下显示选择框。
 */
class CollectPlaylistSongAdapter(private val activity: MyCollectSongListActivity) :
    BaseDataBindingAdapter<SongList, SongItemBinding>(R.layout.item_collect_playlist_song) {

    override fun convert(holder: BaseDataBindingHolder<SongItemBinding>, item: SongList) {
        val dataBindingHolder = holder as BaseDataBindingHolder<*>
        (dataBindingHolder.dataBinding as ItemCollectPlaylistSongBinding?)?.apply {
            ivFavorite.visibility = View.GONE
            viewModel = item
            // The lifecycle owner is the item view's context only when that context implements
            // LifecycleOwner; otherwise null is assigned.
            lifecycleOwner = dataBindingHolder.itemView.context as? LifecycleOwner
            cbSelect.visibility = if (activity.editMode) View.VISIBLE else View.GONE
            // The two CollectRowClickListener constructors differ by argument order: song first for the
            // checkbox, activity first for play.
            cbSelect.setOnClickListener(CollectRowClickListener(item, dataBindingHolder, activity))
            ivPlay.setOnClickListener(CollectRowClickListener(activity, dataBindingHolder, item))
            ivFavorite.setOnClickListener(NoOpClickListener(1))
            // Applies the bindings at once, so a recycled holder shows the new item immediately
            // instead of its previous one.
            executePendingBindings()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
