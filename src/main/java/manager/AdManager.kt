package manager

import ads.AdSlot

/** The app's ad slots. */
object AdManager {
    /** The full-screen ad shown when a page opens. */
    @JvmField
    val request = AdSlot("Interstitial")
}
