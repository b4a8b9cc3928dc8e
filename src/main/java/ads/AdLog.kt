package ads

import com.fenrizo.ads.gromore.GroMoreLog

/** The app-side ad log, written only while the ad SDK's debug log is on. */
object AdLog {
    @JvmStatic
    fun isEnabled(): Boolean = GroMoreLog.isDebugEnabled()

    @JvmStatic
    fun format(text: String?): String = GroMoreLog.orEmpty(text)
}
