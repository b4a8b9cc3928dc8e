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
    @JvmField val ctx: Any?,
    @JvmField val peer: Any?,
    @JvmField val readerKind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (readerKind) {
            3 -> {
                val vm = ctx as PlayViewModel
                val song = vm.currentSong.value
                if (song != null) {
                    song.isLikeSelected = !song.isLikeSelected
                    vm.setLike(song.isLikeSelected)
                    // The bar's owner is the activity it is attached to; its view model stores the like.
                    ((peer as BottomPlayerBar).owner as BaseActivity<*, *>).mViewModel.toggleCollect(song, song.isLikeSelected)
                }
            }
            5 -> {
                val act = ctx as HistorySearchListActivity
                (act.mViewBinding as ActivityHistorySearchListBinding)
                    .etSearch.setText(peer as String)
                (act.mViewBinding as ActivityHistorySearchListBinding)
                    .tvSearch.performClick()
            }
            else -> {
                val view = ctx as GlowLyricBoardView
                view.lineClickListener?.invoke((peer as SingleLineLyric).time)
            }
        }
    }
}
