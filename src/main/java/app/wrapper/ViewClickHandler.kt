/*
 * Handles clicks by kind. Kind 3 flips the current song's like flag in the PlayViewModel and has
 * the bottom bar's owning activity save it. Kind 5 puts a history term into the search field and
 * clicks search. Any other kind passes a tapped lyric line's time to the lyric board's line
 * listener. What target and argument hold depends on kind, and a mismatched pair fails its cast.
 */
package app.wrapper

import android.view.View
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.databinding.ActivityHistorySearchListBinding
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView
import com.evmevex.mfgq.module.base.BaseActivity
import app.ui.handlers.BottomPlayerBar
import lyric.SingleLineLyric

class ViewClickHandler(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val vm = target as PlayViewModel
                val song = vm.currentSong.value
                // With no current song the tap does nothing.
                if (song != null) {
                    song.isLikeSelected = !song.isLikeSelected
                    vm.setLike(song.isLikeSelected)
                    // The bar's owner is the activity it is attached to; its view model stores the like.
                    ((argument as BottomPlayerBar).owner as BaseActivity<*, *>).mViewModel.toggleCollect(song, song.isLikeSelected)
                }
            }
            5 -> {
                // The text is set before performClick, so the search runs on this term.
                val act = target as HistorySearchListActivity
                (act.mViewBinding as ActivityHistorySearchListBinding)
                    .etSearch.setText(argument as String)
                (act.mViewBinding as ActivityHistorySearchListBinding)
                    .tvSearch.performClick()
            }
            else -> {
                val view = target as GlowLyricBoardView
                // When the board has no line listener, the tap is ignored.
                view.lineClickListener?.invoke((argument as SingleLineLyric).time)
            }
        }
    }
}
