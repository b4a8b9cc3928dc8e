package logging

import android.util.Log

/** The app's error log. */
object LogUtil {
    @JvmStatic
    fun error(message: String, tag: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
