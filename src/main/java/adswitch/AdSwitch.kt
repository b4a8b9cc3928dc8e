package adswitch

/** A forced ad switch state for checking the ad code by hand; off unless set. */
object AdSwitch {
    @JvmField
    @Volatile
    var forced = false

    @JvmStatic
    fun isForced(): Boolean = forced
}
