package ads

import android.util.Log
import com.fenrizo.ads.gromore.GroMoreLog

/** The app-side ad log, written only while the ad SDK's debug log is on. */
object AdLog {
    @JvmStatic
    fun isEnabled(): Boolean = GroMoreLog.isDebugEnabled()

    @JvmStatic
    fun format(text: String?): String = GroMoreLog.orEmpty(text)

    @JvmStatic
    fun d(message: String) {
        if (isEnabled()) Log.d("AdSlot", message)
    }
}
