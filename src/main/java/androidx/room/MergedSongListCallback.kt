package androidx.room


import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.module.fragment.sing.SingingViewModel

import app.home.RingToneListFragment
import app.home.SongListFragment
import app.ui.adapter.BaseDataBindingAdapter
import app.ui.adapter.HotSingCardAdapter
import app.ui.adapter.TodaySingListAdapter
import app.sing.SingingFragment



/**
 * One-argument function whose behaviour is selected by [kind]; [target] is the captured value.
 */
class MergedSongListCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each selector fixes the types of both target and p1. A mismatched pair fails with
     * ClassCastException, not with a null result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The list is cleared and refilled in place rather than replaced, so anything holding
            // the view model's list sees the new contents.
            6 -> {
                val songList = p1 as List<SongList>
                val fragment = target as RingToneListFragment
                LogUtils.e(
                    "mergedSongList -----"
                )
                (fragment.mViewModel as HomeViewModel).allSongs.clear()
                (fragment.mViewModel as HomeViewModel).allSongs.addAll(songList)
                (fragment.hotAdapter as BaseDataBindingAdapter<SongList, *>).setList(songList)
                (fragment.likeAdapter as BaseDataBindingAdapter<SongList, *>).setList(songList)
            }
            // This case updates only the single song adapter. The view model list is still
            // replaced in the same way.
            7 -> {
                val songList = p1 as List<SongList>
                val fragment = target as SongListFragment
                LogUtils.e(
                    "mergedSongList -----"
                )
                (fragment.mViewModel as HomeViewModel).allSongs.clear()
                (fragment.mViewModel as HomeViewModel).allSongs.addAll(songList)
                (fragment.songAdapter.value as BaseDataBindingAdapter<SongList, *>).setList(songList)
            }
            else -> {
                // Every selector other than 6 and 7, including negative ones, lands here and needs
                // target to be a SingingFragment.
                val songList = p1 as List<SongList>
                val fragment = target as SingingFragment
                LogUtils.e("mergedSongList -----")
                (fragment.mViewModel as SingingViewModel).allSongs.clear()
                (fragment.mViewModel as SingingViewModel).allSongs.addAll(songList)
                (fragment.hotSingCardAdapter.value as HotSingCardAdapter).setList(songList)
                (fragment.todaySingListAdapter.value as TodaySingListAdapter).setList(songList)
            }
        }
    }
}
