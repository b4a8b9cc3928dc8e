/*
 * Handles, in one class, the four callbacks that RecommendFragment registers; each one updates the
 * fragment's adapters or player state. The mode is fixed for each instance.
 */
package app.home

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.SongList

/**
 * Its mode: 0 isPlaying, 1 currentSong, 2 otherSong, anything else the merged list load result (see
 * RecommendFragment).
 */
class RecommendObserver : Function1<Any?, Unit> {
    
    val fragment: RecommendFragment
    val mode: Int
    
    public constructor(fragment: RecommendFragment, mode: Int) {
        this.fragment = fragment
        this.mode = mode
    }
    
    public override fun invoke(value: Any?) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // Replaces allSongs, makes the list the player's queue and starts the first
                    // song. first() throws if the list is empty.
                    val songs: List<SongList> = value as List<SongList>
                    LogUtils.e("mergedSongList -----")
                    fragment.mViewModel.allSongs.clear()
                    fragment.mViewModel.allSongs.addAll(songs)
                    fragment.playVm.setSongList(songs)
                    fragment.playVm.playSong(songs.first())
                    fragment.songCardAdapter.setList(songs)
                    fragment.songListAdapter.setList(songs)
                    return
                }
                val otherSong: SongList? = value as SongList?
                LogUtils.e("otherSong ----- " + otherSong)
                // Copies the like flag of a song other than the current one onto its matching
                // rows.
                fragment.songListAdapter.data.forEachIndexed { index, t ->
                    if (t.songId == otherSong?.songId) {
                        t.isLikeSelected = otherSong!!.isLikeSelected
                        fragment.songListAdapter.notifyItemChanged(index)
                    }
                }
                return
            }
            val song: SongList? = value as SongList?
            LogUtils.e("currentSong ----- " + song)
            // Copies the current song's like flag onto its row.
            fragment.songListAdapter.data.forEachIndexed { index, t ->
                if (t.songId == song?.songId) {
                    t.isLikeSelected = song!!.isLikeSelected
                    fragment.songListAdapter.notifyItemChanged(index)
                }
            }
            return
        }
        val playing: Boolean? = value as Boolean?
        val currentSong: SongList? = fragment.playVm.currentSong.value as SongList?
        LogUtils.e("isPlaying ----- " + playing)
        // Clears any stale highlight and sets the current row's highlight to the play state. For
        // example, rows A (selected) and B, with B current and playing true, end with A false and
        // B true. A null playing value throws once a row matches.
        fragment.songListAdapter.data.forEachIndexed { index, t ->
            if (t.isSelected && t.songId != currentSong?.songId) {
                t.isSelected = false
                fragment.songListAdapter.notifyItemChanged(index)
            }
            if (t.songId == currentSong?.songId) {
                t.isSelected = playing!!
                fragment.songListAdapter.notifyItemChanged(index)
            }
        }
    }
}
