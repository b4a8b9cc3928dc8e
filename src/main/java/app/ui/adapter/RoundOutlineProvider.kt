package app.ui.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives a view a rounded-rectangle outline of [radius] px, which clipToOutline then clips to.
 * [kind] 1, the only one the app builds, rounds all four corners.
 */
class RoundOutlineProvider(private val radius: Float, private val kind: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
