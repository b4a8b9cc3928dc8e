/*
 * Handles LiveData values for WorklistDetailFragment and chooses what to do by kind. Kind 0
 * replaces the adapter's rows with the list. Any other kind copies the emitted song's
 * isLikeSelected onto each row with the same songId and redraws that row.
 */
package app.home

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList

class WorklistObserver(
    private val fragment: WorklistDetailFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast checks only that the value is a List; its elements are read as SongList
                // later, when the adapter binds them.
                val it = p1 as List<SongList>?
                LogUtils.e("initObserve: $it")
                fragment.adapter.setList(it)
            }
            1 -> {
                val it = p1 as SongList?
                LogUtils.e("currentSong ----- $it")
                fragment.adapter.data.forEachIndexed { index, song ->
                    if (song.songId == it?.songId) {
                        song.isLikeSelected = it!!.isLikeSelected
                        fragment.adapter.notifyItemChanged(index)
                    }
                }
            }
            else -> {
                val it = p1 as SongList?
                LogUtils.e("otherSong ----- $it")
                fragment.adapter.data.forEachIndexed { index, song ->
                    if (song.songId == it?.songId) {
                        song.isLikeSelected = it!!.isLikeSelected
                        fragment.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
