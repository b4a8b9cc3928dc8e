package timeout

import com.fenrizo.ads.gromore.GroMoreAdHolder

/** A page-open ad's holder, once the load returned it, and whether the timeout came first. */
class TimeOutHolder {
    @JvmField
    var adHolder: GroMoreAdHolder? = null

    @Volatile
    @JvmField
    var isTimeout = false

    companion object {
        @JvmStatic
        fun releaseAdHolder(holder: TimeOutHolder) {
            holder.adHolder?.release()
        }
    }
}
