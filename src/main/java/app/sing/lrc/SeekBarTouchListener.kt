package app.sing.lrc

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** The sing screen's progress bar follows the take; touches on it are swallowed, so no seeking. */
class SeekBarTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
