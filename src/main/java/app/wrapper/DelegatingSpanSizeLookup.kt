package app.wrapper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DelegatingSpanSizeLookup(
    @JvmField val spanSizeFunction: SpanSizeFunction,
    layoutManager: GridLayoutManager,
    @JvmField val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
) : GridLayoutManager.SpanSizeLookup() {
    @JvmField
    val layoutManager: RecyclerView.LayoutManager = layoutManager

    override fun getSpanSize(position: Int): Int = spanSizeFunction.invoke(layoutManager, spanSizeLookup, position)
}
