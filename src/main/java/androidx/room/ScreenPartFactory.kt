/*
 * Builds parts of screens on demand from a captured activity, fragment or application: song list
 * adapters with their empty views and click listeners, a lyric view, and the play view model. kind
 * decides both the part built and the type that target is cast to. A target of the wrong type
 * throws ClassCastException. Most kinds construct a new object on each call, while kinds 12 and 13
 * return the view model their owner already holds.
 */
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

// Creates the value selected by [kind] from the captured object [target].
class ScreenPartFactory(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Kind 3 only shows a toast on the activity and returns Unit, so the caller gets no
            // object.
            3 -> {
                ToastHelper.show(target as Activity, "")
                Unit
            }
            // Here target must be the Application itself, not an Activity.
            5 -> PlayViewModel.fromApplication(target as Application)
            6 -> {
                SongListItemAdapter(R.layout.item_song_list).apply {
                    // Only taps on these three child ids reach the child click listener set below.
                    addChildClickViewIds(R.id.ivPlay, R.id.tv_goSing, R.id.ivLike)
                    val owner = target as HistorySearchListActivity
                    // The empty view is inflated with no parent, so the layout's own root layout
                    // params are not applied.
                    setEmptyView(
                        LayoutInflater.from(owner)
                            .inflate(R.layout.layout_empty_state, null)
                    )
                    // The activity gets two separate listener instances, one for row taps and one
                    // for child view taps.
                    setOnItemClickListener(HistorySearchItemListener(owner))
                    setOnItemChildClickListener(HistorySearchItemListener(owner))
                }
            }
            7 -> {
                val owner = target as MyWorksSongListActivity
                MyWorksSongAdapter(owner).apply {
                    setEmptyView(
                        LayoutInflater.from(owner)
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                    // The adapter's rows come from the view model's songList as it is when the
                    // adapter is built.
                    setNewInstance((owner.mViewModel as MyWorksListViewModel).songList)
                }
            }
            8 -> {
                PlaylistSongAdapter(0, 0.toByte()).apply {
                    // SharedListener's child click treats target as a PlaylistDetailActivity. A
                    // play tap on the current row toggles playback; on any other row it loads the
                    // whole list and plays the tapped song. A favorite tap flips the like flag,
                    // redraws the row and updates the stored collection. That method does not read
                    // the kind passed here.
                    setOnItemChildClickListener(
                        androidx.core.view.inputmethod.SharedListener(target as PlaylistDetailActivity, 19)
                    )
                }
            }
            9 -> {
                val owner = target as MyCollectSongListActivity
                CollectPlaylistSongAdapter(owner).apply {
                    setEmptyView(
                        LayoutInflater.from(owner)
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                    setList((owner.mViewModel as MyCollectPlayListViewModel).songList)
                }
            }
            10 -> {
                val owner = target as MyPlaySongsListActivity
                PlayedSongsAdapter(owner).apply {
                    setEmptyView(
                        LayoutInflater.from(owner)
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                    // This kind also casts to MyCollectPlayListViewModel, so the activity's view
                    // model must be of that type.
                    setList((owner.mViewModel as MyCollectPlayListViewModel).songList)
                }
            }
            11 -> {
                val owner = target as SingingDetailsActivity
                GlowLyricBoardView(owner, null).apply {
                    setOnLineClickListener(StatelessFunction(16))
                    setLrcContent("")
                    // The view fills the width, wraps its height, and gets an 18 dp top margin
                    // converted to pixels for the device.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply { topMargin = SizeUtils.dp2px(18f) }
                }
            }
            // Both 12 and 13 return the play view model their owner already holds rather than
            // creating one.
            12 -> (target as BaseActivity<*, *>).playVm
            13 -> (target as BaseFragment<*, *>).playVm
            14 -> {
                PlaylistSongAdapter(R.layout.item_music_card).apply {
                    val owner = target as SongListFragment
                    // A row tap opens PlaylistDetailActivity with the tapped SongList passed under
                    // "song_list".
                    setOnItemClickListener(androidx.core.view.inputmethod.SharedListener(owner, 22))
                    // allSongs is the list that MergedSongListCallback kind 7 clears and refills
                    // for this fragment.
                    setList((owner.mViewModel as HomeViewModel).allSongs)
                }
            }
            else -> {
                // Every kind not listed above, including negative ones, lands here and needs a
                // WorklistDetailFragment.
                val owner = target as WorklistDetailFragment
                WorkListSongAdapter(owner).apply {
                    // The adapter starts with no songs, so the empty-works layout is shown first.
                    setList(emptyList<SongList>())
                    // requireContext throws if the fragment is not attached when this runs.
                    setEmptyView(
                        LayoutInflater.from(owner.requireContext())
                            .inflate(R.layout.layout_empty_works_view, null)
                    )
                }
            }
        }
    }
}
