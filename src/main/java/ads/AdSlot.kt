package ads

import ad.config.AdConfigFactory
import event.AdEvent
import app.ads.helper.AdLifecycleListener
import com.fenrizo.ads.gromore.GroMoreLog

/** An ad slot the app shows ads in; it logs what happens to its ads. */
open class AdSlot(@JvmField val name: String) : AdLifecycleListener() {

    fun dispatch(event: AdEvent) = GroMoreLog.logInfoIfDebug("AdSlot", "$name ad event ${event.code}")

    override fun onAdFailed(adFactory: AdConfigFactory) = GroMoreLog.logInfoIfDebug("AdSlot", "$name ad failed, mode ${adFactory.mode}")

    override fun onAdClosed() = GroMoreLog.logInfoIfDebug("AdSlot", "$name ad closed")

    override fun onAdShown() = GroMoreLog.logInfoIfDebug("AdSlot", "$name ad shown")

    override fun onAdSkipped() = GroMoreLog.logInfoIfDebug("AdSlot", "$name ad skipped")
}


