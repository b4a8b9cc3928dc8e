package app.wrapper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import popup.listener.Source

class SpanSizeFunction(@JvmField val adapter: Source<*>) :
    (
        RecyclerView.LayoutManager,
        GridLayoutManager.SpanSizeLookup,
        Int,
    ) -> Int {
    override fun invoke(
        layoutManager: RecyclerView.LayoutManager,
        oldLookup: GridLayoutManager.SpanSizeLookup,
        position: Int,
    ): Int {
        val lm = layoutManager as GridLayoutManager
        val type = adapter.getItemViewType(position)
        // Header and footer rows take the whole row.
        return if (adapter.headers.get(type) != null || adapter.footers.get(type) != null) {
            lm.spanCount
        } else {
            oldLookup.getSpanSize(position)
        }
    }
}
