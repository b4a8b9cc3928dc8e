package com.evmevex.mfgq.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spaceDp] between the items of a linear list, along its [orientation] (0 horizontal, 1
 * vertical); the first item gets none before it.
 */
class SpaceItemDecoration(private val spaceDp: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val space = (spaceDp * view.resources.displayMetrics.density).toInt()
        if (orientation == RecyclerView.HORIZONTAL) outRect.left = space else outRect.top = space
    }
}
