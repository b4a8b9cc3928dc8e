package app.dialog

import android.view.animation.AnimationUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.popup.RingsTonePopup
import java.util.Locale

/**
 * What the ringtone popup [RingsTonePopup] does with a value; [kind]: 0 a tapped lyric line's time
 * (seeks there), 1 the current song, 2 the duration, 3 the position, 4 the play state (progress
 * ticker and the spinning disc).
 */
class RingsPlayerObserver(private val popup: RingsTonePopup, private val kind: Int) : (Any?) -> Unit {

    /** The lyric on the board, so a re-posted song does not reload it. */
    private var shownLrc: String? = null

    override fun invoke(value: Any?) {
        val binding = popup.binding
        val playVm = popup.playVm
        when (kind) {
            0 -> playVm.seekTo(value as Long)
            1 -> {
                val song = value as SongList? ?: return
                binding.tvTitle.text = song.title
                binding.ivAlbumArt.setImageResource(song.pic)
                if (song.lrc != shownLrc) {
                    shownLrc = song.lrc
                    popup.loadLyric(song.lrc)
                }
            }
            2 -> binding.tvTotalTime.text = formatTime(value as Long? ?: 0L)
            3 -> {
                val duration = playVm.duration.value ?: 0L
                val position = value as Long? ?: 0L
                binding.seekBar.progress = if (duration > 0) (100 * position / duration).toInt() else 0
                binding.tvCurrentTime.text = formatTime(position)
            }
            else -> {
                popup.handler.removeCallbacks(popup.progressTicker)
                if (value == true) {
                    popup.handler.post(popup.progressTicker)
                    // The disc turns as the mini bar's cover does.
                    binding.viewDiscOuter.startAnimation(AnimationUtils.loadAnimation(popup.popContext, R.anim.cover_rotation))
                } else {
                    binding.viewDiscOuter.clearAnimation()
                }
            }
        }
    }

    private companion object {
        /** 83000 ms gives "01:23". */
        fun formatTime(ms: Long): String = String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60)
    }
}
