package adsetup

import android.content.Context
import androidx.core.view.inputmethod.SharedListener
import app.ui.handlers.AdMediaHandler
import com.fenrizo.ads.gromore.ActivationTracker
import com.fenrizo.ads.gromore.SlotIds
import listener.AdListenerBase

/** The ad setup the app starts the ad stack with. */
class AdSetupConfig() {
    var appId: String? = null
    var appName: String? = null
    var appKey: String? = null
    var debug = false
    var testMode = false
    var adEnabled = false
    var mediationEnabled = false
    var umengAppKey: String? = null
    var channel: String? = null
    var productCode: String? = null
    var productVersion: String? = null
    var slotIds: SlotIds? = null
    var timeoutMillis = 0
    var feedbackConfig: FeedbackConfig? = null

    constructor(source: AdSetupConfig) : this() {
        appId = source.appId
        appName = source.appName
        appKey = source.appKey
        debug = source.debug
        testMode = source.testMode
        adEnabled = source.adEnabled
        mediationEnabled = source.mediationEnabled
        umengAppKey = source.umengAppKey
        channel = source.channel
        productCode = source.productCode
        productVersion = source.productVersion
        slotIds = source.slotIds
        timeoutMillis = source.timeoutMillis
        feedbackConfig = source.feedbackConfig
    }
}

/** After how many shown ads the ad-feedback prompt is due, and what holds the app for it. */
class FeedbackConfig {
    @JvmField
    var triggerCount = 0

    @JvmField
    var listener: SharedListener? = null
}

/** The global ad listener's holder. */
class AdDispatcher {
    @JvmField
    var listener: AdListenerBase? = null
}

/** The ad setup in use and the global ad listener. */
object AdRuntime {
    @JvmField
    var context: Context? = null

    @JvmField
    var config: AdSetupConfig? = null

    @JvmField
    val dispatcher = AdDispatcher()
}

/** Hands every ad event to the app's global ad handler. */
class AdCallbackAdapter(@JvmField val handler: AdMediaHandler) {
    fun onAdEvent(event: ActivationTracker) {
        handler.onLoaded(event)
    }
}
