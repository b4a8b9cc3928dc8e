/*
 * Binds play-history rows with the collected list's row layout, showing the selection checkbox
 * only in the activity's edit mode. Checkbox clicks go to SwitchingClickListener with code 4 plus
 * the item, holder and activity. The play and favourite buttons get NoOpClickListener(2).
 */
package app.collect

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemCollectPlaylistSongBinding
import com.evmevex.mfgq.module.activty.mine.MyPlaySongsListActivity
import app.dialog.SwitchingClickListener
import app.playlist.NoOpClickListener
import app.ui.adapter.BaseDataBindingAdapter
import com.evmevex.mfgq.databinding.SongItemBinding

/**
 * 播放记录列表适配器：复用收藏列表布局进行展示，编辑模式下显示选择框。
 */
class PlayedSongsAdapter(private val activity: MyPlaySongsListActivity) :
    BaseDataBindingAdapter<SongList, SongItemBinding>(R.layout.item_collect_playlist_song) {

    override fun convert(holder: BaseDataBindingHolder<SongItemBinding>, item: SongList) {
        val dataBindingHolder = holder as BaseDataBindingHolder<*>
        (dataBindingHolder.dataBinding as ItemCollectPlaylistSongBinding?)?.apply {
            viewModel = item
            lifecycleOwner = dataBindingHolder.itemView.context as? LifecycleOwner
            // Evaluated on each bind, so after edit mode changes the checkbox only appears or
            // hides once rows are rebound.
            cbSelect.visibility = if (activity.editMode) View.VISIBLE else View.GONE
            cbSelect.setOnClickListener(SwitchingClickListener(4, item, dataBindingHolder, activity))
            ivPlay.setOnClickListener(NoOpClickListener(2))
            ivFavorite.setOnClickListener(NoOpClickListener(2))
            executePendingBindings()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
