/*
 * Shows songs with a row layout and binding class picked from a view type fixed at construction.
 * Ring and alarm types use the ringtone row layout and register only the ringtone-set button for
 * child clicks. Other types from the second constructor use the playlist song layout and register
 * the play and favourite buttons. convert casts the holder's binding to the class for that view
 * type and binds the SongList into it.
 */
package app.playlist

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemMusicCardBinding
import com.evmevex.mfgq.databinding.ItemPlaylistSongBinding
import com.evmevex.mfgq.databinding.ItemRingsToneListBinding
import app.ui.adapter.BaseDataBindingAdapter
import com.evmevex.mfgq.databinding.SongItemBinding

/**
 * 播放列表歌曲适配器：根据 viewType 选择不同项目布局，
 * 统一绑定 SongList 模型到 DataBinding，并注册播放/收藏/铃声设置的子控件点击。
 */
class PlaylistSongAdapter : BaseDataBindingAdapter<SongList, SongItemBinding> {

    private val viewType: Int

    /**
     * The caller supplies the layout and the type becomes ITEM_ARTIST, so convert casts to
     * ItemMusicCardBinding. The given layout must therefore produce that binding.
     */
    constructor(layoutResId: Int) : super(layoutResId) {
        viewType = ITEM_ARTIST
    }

    // 第二个参数仅用于区分构造函数签名
    constructor(viewType: Int, flag: Byte) : super(
        when (viewType) {
            ITEM_RING -> R.layout.item_rings_tone_list
            ITEM_ALARM -> R.layout.item_rings_tone_list
            else -> R.layout.item_playlist_song
        }
    ) {
        this.viewType = viewType
        when (viewType) {
            ITEM_RING -> addChildClickViewIds(R.id.ivRingsSet)
            ITEM_ALARM -> addChildClickViewIds(R.id.ivRingsSet)
            else -> addChildClickViewIds(R.id.ivPlay, R.id.ivFavorite)
        }
    }

    override fun convert(holder: BaseDataBindingHolder<SongItemBinding>, item: SongList) {
        val dataBindingHolder = holder as BaseDataBindingHolder<*>
        when (viewType) {
            // Reached only through the second constructor, which gives this type the playlist song
            // layout and the play and favourite child clicks.
            ITEM_VIDEO -> {
                (dataBindingHolder.dataBinding as ItemPlaylistSongBinding?)?.apply {
                    viewModel = item
                    executePendingBindings()
                }
            }

            ITEM_RING -> {
                (dataBindingHolder.dataBinding as ItemRingsToneListBinding?)?.apply {
                    viewModel = item
                    executePendingBindings()
                }
            }

            ITEM_ALARM -> {
                (dataBindingHolder.dataBinding as ItemRingsToneListBinding?)?.apply {
                    viewModel = item
                    executePendingBindings()
                }
            }

            else -> {
                (dataBindingHolder.dataBinding as ItemMusicCardBinding?)?.apply {
                    viewModel = item
                    executePendingBindings()
                }
            }
        }
    }

    companion object {
        const val ITEM_VIDEO = 0
        const val ITEM_RING = 1
        const val ITEM_ALARM = 2
        const val ITEM_ARTIST = 3
    }
}
