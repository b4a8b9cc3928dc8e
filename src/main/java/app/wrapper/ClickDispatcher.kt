package app.wrapper

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import auth.ActivityOfBroadcastAuth
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.databinding.ActivityHistorySearchListBinding
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.activty.sing.GlowLyricBoardView
import app.ui.handlers.BottomPlayerBar
import app.ui.handlers.ToggleCollectCoroutine
import kotlinx.coroutines.launch
import lyric.SingleLineLyric
import popup.listener.Source

class ClickDispatcher(
    @JvmField val ctx: Any?,
    @JvmField val peer: Any?,
    @JvmField val readerKind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (readerKind) {
            0 -> {
                val adapter = ctx as Source<*>
                val holder = peer as SimpleViewHolder
                if (adapter.itemClickListener != null) {
                    // Positions handed to the listener do not count the header rows.
                    val position = holder.adapterPosition - adapter.headers.size()
                    adapter.itemClickListener!!.onItemClick(position)
                }
            }
            1 -> BaseBinderAdapter.f(ctx as BaseViewHolder, peer as BaseBinderAdapter, view)
            2 -> BaseProviderMultiAdapter.e(ctx as BaseViewHolder, peer as BaseProviderMultiAdapter<*>, view)
            3 -> {
                val vm = ctx as PlayViewModel
                val song = vm.currentSong.value
                if (song != null) {
                    song.isLikeSelected = !song.isLikeSelected
                    vm.setLike(song.isLikeSelected)
                    val owner = (peer as BottomPlayerBar).context as LifecycleOwner
                    owner.lifecycleScope.launch(block = ToggleCollectCoroutine(song, null))
                }
            }
            4 -> {
                val activity = ctx as ActivityOfBroadcastAuth
                (peer as View.OnClickListener).onClick(view)
                activity.close(1)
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
                view.lineClickListener?.invoke((peer as SingleLineLyric).content)
            }
        }
    }
}
