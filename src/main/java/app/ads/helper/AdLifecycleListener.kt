package app.ads.helper

import android.content.Context
import app.ads.AdCallback
import com.evmevex.mfgq.app.MyApplication

/** An ad slot's lifecycle, with the check that an ad callback still wants events. */
abstract class AdLifecycleListener : AdSlotHelper() {
    companion object {
        @JvmStatic
        fun isActive(callback: AdCallback?): Boolean = callback != null && callback.isReady()
    }
}

object AdChecks {
    @JvmStatic
    fun isActive(callback: AdCallback?): Boolean = AdLifecycleListener.isActive(callback)
}

/** The application context, once the application has started. */
object AppHolder {
    val context: Context?
        get() = try {
            MyApplication.instance
        } catch (_: UninitializedPropertyAccessException) {
            null
        }
}
