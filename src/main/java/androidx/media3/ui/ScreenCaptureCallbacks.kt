package androidx.media3.ui

import android.app.Activity

/** The screen capture checks, kept apart from the tracker for older Android versions. */
object ScreenCaptureCallbacks {
    @JvmStatic
    fun isCallback(callback: Any?): Boolean = callback is Activity.ScreenCaptureCallback

    @JvmStatic
    fun asCallback(callback: Any?): Activity.ScreenCaptureCallback = callback as Activity.ScreenCaptureCallback
}
