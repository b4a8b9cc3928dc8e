/*
 * Loads a full-screen ad for a named slot and ties its outcome to a LoadCallback. Only kind 2 is
 * handled; any other kind throws. loadFullScreen builds a request for the slot, a holder, and an
 * event forwarder, then hands the load to the SDK once it has started. The holder is returned at
 * once, before the ad has arrived. A successful load is stored and passed to the forwarder, while
 * every failure goes through one shared path.
 */
package androidx.media3.exoplayer.analytics

import ads.AdSlot
import ads.LoadCallback
import adsource.AdSource
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.media3.common.util.AdTask
import app.ads.AdEventForwarder
import app.ads.helper.AdSlotHelper
import app.permission.PermissionRequest
import app.ui.MultiHandler
import ads.adapter.GroMoreAdAdapter
import com.byazt.kwh.AdNative
import com.byazt.kwh.or
import com.fenrizo.ads.gromore.AdSwitchRequest
import com.fenrizo.ads.gromore.GroMoreAdHolder
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.ReadyListener

/**
 * The app's ad loaders. 2 loads the page-open
 * full-screen ad for [request]'s slot once the SDK is started and ads are on; the ad is shown
 * when it is ready, and a failure releases it.
 */
class FullScreenAdLoader(private val kind: Int, private val request: Any?, private val activity: Activity, private val handler: MultiHandler) {

    fun load(callback: LoadCallback): GroMoreAdHolder = when (kind) {
        2 -> loadFullScreen(callback)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }

    private fun loadFullScreen(callback: LoadCallback): GroMoreAdHolder {
        val config = GroMoreSdk.currentConfig()
        // The slot id is resolved from the current config's interstitial slot id and the AdSlot's
        // name, so request must be an AdSlot or this line throws ClassCastException.
        val slotId = AdSlotHelper.resolveSlotId(null, config.slotIds?.interstitialSlotId, (request as AdSlot).name)
        val fullScreen = PermissionRequest(null as AdSource?)
        fullScreen.extra = slotId
        val holder = GroMoreAdHolder(null, null, GroMoreAdAdapter(fullScreen, 3))
        // The callback's onReady is reached only through this task, which is handed to the
        // forwarder's request; the success path below never calls the callback directly.
        val ready = AdTask(11, callback, MultiHandler(holder, activity, 9), null)
        val forwarder = AdEventForwarder(AdSwitchRequest(1, holder, Handler(Looper.getMainLooper()), ready), request, handler)
        // The forwarder is set as owner before any status is reported or the load is started.
        fullScreen.owner = forwarder
        fullScreen.reportStatus(fullScreen.buildStatus(1, slotId))
        // A failure at SDK start and a failed ad load both end here. The error is reported with
        // its code and message, passed to the forwarder, and then onFailed is called. onFailed
        // does nothing if the timeout or a ready ad has already claimed the shared flag.
        val fail = { code: Int, message: String? ->
            val event = fullScreen.buildStatus(12, slotId)
            event.code = code
            event.message = message
            fullScreen.reportStatus(event)
            forwarder.onErrorAd(code, message)
            callback.onFailed()
        }
        GroMoreSdk.dispatcher.ensureInitialized(object : ReadyListener {
            override fun onReady() = AdNative.loadFullScreenVideoAd(slotId, object : AdNative.FullScreenLoadListener {
                override fun onError(code: Int, message: String?) = fail(code, message)

                // The loaded ad is kept on the request before status 3 is reported and the
                // forwarder is told that an ad is cached.
                override fun onFullScreenVideoAdLoad(ad: or) {
                    fullScreen.host = ad
                    fullScreen.reportStatus(fullScreen.buildStatus(3, slotId))
                    forwarder.onCachedAd()
                }
            })

            override fun onError(code: Int, reason: String?) = fail(code, reason)
        })
        return holder
    }
}
