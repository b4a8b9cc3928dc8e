/*
 * Detects a mostly horizontal rightward fling and then invokes the MultiHandler's secondary value
 * if it is a no-argument function. Any other fling returns false, leaving the event unconsumed.
 */
package app.ui.handlers

import android.view.GestureDetector
import android.view.MotionEvent
import app.ui.MultiHandler

class SwipeGestureListener(val callbacks: MultiHandler) : GestureDetector.SimpleOnGestureListener() {
	private val minDistance = 100
	private val minVelocity = 100

	override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
		if (e1 == null) return false
		val dx = e2.x - e1.x
		val dy = e2.y - e1.y
		
		// For example, dx=150, dy=40 and velocityX=800 pass this check. With dx=-150 the check
		// still passes, but the fling returns false.
		if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > minDistance && Math.abs(velocityX) > minVelocity) {
			if (dx > 0) {
				(callbacks.secondary as? () -> Unit)?.invoke()
				return true
			}
		}
		return false
	}
}
