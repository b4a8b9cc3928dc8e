package app.playlist

import android.view.View

/**
 * The click handler of buttons the screens leave without an action (kind 1: the hidden heart of
 * the collect list, 2: the play-history row buttons, 3: the works tab's play-all).
 */
class NoOpClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
