/*
 * Splits a fixed spacing across each grid row by column, so every gap between neighbouring items
 * is the same. When includeEdge is true, the outer left, right, top and bottom edges also get the
 * full spacing.
 */
package com.evmevex.mfgq.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(private val spanCount: Int, private val spaceDp: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = dp2px(view, spaceDp)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and space 30: column 0 gets 30/10, column 1 gets 20/20 and column 2
            // gets 10/30. Each inner gap totals 30.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) {
                outRect.top = space
            }
            outRect.bottom = space
        } else {
            // With spanCount 3 and space 30: column 0 gets 0/20, column 1 gets 10/10 and column 2
            // gets 20/0. The outer edges stay flush.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) {
                outRect.top = space
            }
        }
    }

    private fun dp2px(view: View, dp: Int): Int {
        val density = view.resources.displayMetrics.density
       // toInt truncates, so 5 dp at density 2.75 gives 13 px rather than 14.
       return (dp * density).toInt()
    }
}
