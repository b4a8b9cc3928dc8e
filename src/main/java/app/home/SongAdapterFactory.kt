/*
 * Builds one of the two adapters that RecommendFragment creates lazily. It fills the adapter from
 * the view model's allSongs and wires SongItemClickListener with the matching mode, so later taps
 * reach the player.
 */
package app.home

import app.ui.adapter.SongCardAdapter
import app.ui.adapter.SongListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ItemSongCardBinding
import com.evmevex.mfgq.databinding.ItemSongListBinding

/**
 * mode = 0 builds the card adapter; any other mode builds the list adapter. Both are filled from the
 * view model's allSongs.
 */
class SongAdapterFactory : Function0<Any> {
    
    val fragment: RecommendFragment
    val mode: Int
    
    public constructor(fragment: RecommendFragment, mode: Int) {
        this.fragment = fragment
        this.mode = mode
    }
    
    public override fun invoke(): Any {
        if (mode != 0) {
            // List adapter: mode 1 handles row taps and mode 2 handles taps on child views, which
            // are told apart by view id.
            val songListAdapter: BaseQuickAdapter<SongList, BaseDataBindingHolder<ItemSongListBinding>> = SongListAdapter()
            songListAdapter.setDiffNewData(fragment.mViewModel.allSongs)
            songListAdapter.setOnItemClickListener(SongItemClickListener(fragment, 1))
            songListAdapter.setOnItemChildClickListener(SongItemClickListener(fragment, 2))
            return songListAdapter
        }
        // Card adapter: it handles only item taps, with mode 0, and is filled with setList rather
        // than setDiffNewData.
        var songCardAdapter: BaseQuickAdapter<SongList, BaseDataBindingHolder<ItemSongCardBinding>> = SongCardAdapter()
        songCardAdapter.setList(fragment.mViewModel.allSongs)
        songCardAdapter.setOnItemClickListener(SongItemClickListener(fragment, 0))
        return songCardAdapter
    }
}
