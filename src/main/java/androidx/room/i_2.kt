package androidx.room

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.collect.CollectPlaylistSongAdapter
import app.collect.PlayedSongsAdapter
import com.blankj.utilcode.util.SizeUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.activty.home.MyWorksListViewModel
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.module.activty.mine.MyCollectPlayListViewModel
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import com.evmevex.mfgq.module.activty.mine.MyPlaySongsListActivity
import com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView
import com.evmevex.mfgq.module.activty.sing.SingingDetailsActivity
import com.evmevex.mfgq.module.base.BaseActivity
import com.evmevex.mfgq.module.base.BaseFragment
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import app.ui.handlers.ToastHelper
import app.home.SongListFragment
import app.home.WorkListSongAdapter
import app.home.WorklistDetailFragment
import app.playlist.HistorySearchItemListener
import app.playlist.MyWorksSongAdapter
import app.playlist.PlaylistSongAdapter
import app.playlist.SongListItemAdapter

// Creates the value selected by [a] from the captured object [b_3].
class i_2(
    @JvmField val b_3: Any?,
    @JvmField val a: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        val b_3 = this.b_3
        return when (a) {
            3 -> {
                ToastHelper.show(b_3 as Activity, "")
                Unit
            }
            5 -> PlayViewModel.fromApplication(b_3 as Application)
            6 -> {
                SongListItemAdapter(R.layout.item_song_list).apply {
                    addChildClickViewIds(R.id.ivPlay, R.id.tv_goSing, R.id.ivLike)
                    val c = b_3 as HistorySearchListActivity
                    setEmptyView(
                        LayoutInflater.from(c)
                            .inflate(R.layout.layout_empty_state, null)
                    )
                    setOnItemClickListener(HistorySearchItemListener(c))
                    setOnItemChildClickListener(HistorySearchItemListener(c))
                }
            }
            7 -> {
                val c = b_3 as MyWorksSongListActivity
                MyWorksSongAdapter(c).apply {
                    setEmptyView(
                        LayoutInflater.from(c)
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                    setNewInstance((c.mViewModel as MyWorksListViewModel).songList)
                }
            }
            8 -> {
                PlaylistSongAdapter(0, 0.toByte()).apply {
                    setOnItemChildClickListener(
                        androidx.core.view.inputmethod.a_2(b_3 as PlaylistDetailActivity, 19)
                    )
                }
            }
            9 -> {
                val c = b_3 as MyCollectSongListActivity
                CollectPlaylistSongAdapter(c).apply {
                    setEmptyView(
                        LayoutInflater.from(c)
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                    setList((c.mViewModel as MyCollectPlayListViewModel).songList)
                }
            }
            10 -> {
                val c = b_3 as MyPlaySongsListActivity
                PlayedSongsAdapter(c).apply {
                    setEmptyView(
                        LayoutInflater.from(c)
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                    setList((c.mViewModel as MyCollectPlayListViewModel).songList)
                }
            }
            11 -> {
                val c = b_3 as SingingDetailsActivity
                GlowLyricBoardView(c, null).apply {
                    setOnLineClickListener(h_2(16))
                    setLrcContent("")
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply { topMargin = SizeUtils.dp2px(18f) }
                }
            }
            12 -> (b_3 as BaseActivity<*, *>).playVm
            13 -> (b_3 as BaseFragment<*, *>).playVm
            14 -> {
                PlaylistSongAdapter(R.layout.item_music_card).apply {
                    val c = b_3 as SongListFragment
                    setOnItemClickListener(androidx.core.view.inputmethod.a_2(c, 22))
                    setList((c.mViewModel as HomeViewModel).allSongs)
                }
            }
            else -> {
                val c = b_3 as WorklistDetailFragment
                WorkListSongAdapter(c).apply {
                    setList(emptyList<SongList>())
                    setEmptyView(
                        LayoutInflater.from(c.requireContext())
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                }
            }
        }
    }
}
