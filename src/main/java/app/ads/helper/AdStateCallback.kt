package app.ads.helper

/** A loaded ad's state: ready to show, loaded (show it), shown and closed. */
interface AdStateCallback {
    fun onAdShowed()

    fun isAdReady(): Boolean

    fun onAdLoaded()

    fun onAdClosed()
}

/** Hears that an ad's popup was closed. */
interface PopupCallback {
    fun onPopupClosed()
}
