package ads

import ad.config.AdConfigFactory
import event.AdEvent
import app.ads.helper.AdLifecycleListener

/** An ad slot the app shows ads in; it logs what happens to its ads. */
open class AdSlot(@JvmField val name: String) : AdLifecycleListener() {

    fun dispatch(event: AdEvent) = AdLog.d("$name ad event ${event.code}")

    override fun onRequest(adFactory: AdConfigFactory) = AdLog.d("$name ad failed, mode ${adFactory.mode}")

    override fun load() = AdLog.d("$name ad closed")

    override fun show() = AdLog.d("$name ad shown")

    override fun destroy() = AdLog.d("$name ad skipped")
}


