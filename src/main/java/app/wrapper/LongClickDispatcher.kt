package app.wrapper

import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import popup.listener.Source

class LongClickDispatcher(
    @JvmField val ctx: Any?,
    @JvmField val peer: Any?,
    @JvmField val readerKind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (readerKind) {
            0 -> {
                val adapter = ctx as Source<*>
                val holder = peer as SimpleViewHolder
                if (adapter.itemClickListener != null) {
                    // The listener's long click does nothing and leaves the event unconsumed.
                    holder.adapterPosition
                    adapter.headers.size()
                    adapter.itemClickListener!!
                }
                false
            }
            1 -> BaseBinderAdapter.e(ctx as BaseViewHolder, peer as BaseBinderAdapter, view)
            else -> BaseProviderMultiAdapter.g(ctx as BaseViewHolder, peer as BaseProviderMultiAdapter<*>, view)
        }
    }
}
