package app.dialog

import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.popup.LeftToRightPopup

/**
 * What the full-screen player [LeftToRightPopup] does with a value; [kind]: 0 a tapped lyric line's
 * time (seeks there), 1 the current song, 2 the play state (button), 3 the duration and 4 the
 * position (seek bar), 5 the play state (progress ticker).
 */
class PlayerObserver(private val popup: LeftToRightPopup, private val kind: Int) : (Any?) -> Unit {

    /** The lyric on the board, so a like that re-posts the same song does not reload it. */
    private var shownLrc: String? = null

    override fun invoke(value: Any?) {
        val binding = popup.binding
        val playVm = popup.playVm
        when (kind) {
            0 -> playVm.seekTo(value as Long)
            1 -> {
                val song = value as SongList? ?: return
                binding.tvTitle.text = song.title
                binding.tvArtist.text = song.artist
                binding.ivLike.setImageResource(if (song.isLikeSelected) R.drawable.ic_heart_select else R.drawable.ic_heart)
                if (song.lrc != shownLrc) {
                    shownLrc = song.lrc
                    popup.loadLyric(song.lrc)
                }
            }
            2 -> binding.ivPlayPause.setImageResource(if (value == true) R.drawable.ic_played_icon else R.drawable.ic_pause_icon1)
            3, 4 -> {
                val duration = playVm.duration.value ?: 0L
                val position = playVm.currentPos.value ?: 0L
                binding.seekBar.progress = if (duration > 0) (100 * position / duration).toInt() else 0
            }
            else -> {
                popup.handler.removeCallbacks(popup.progressTicker)
                if (value == true) popup.handler.post(popup.progressTicker)
            }
        }
    }
}
