/*
 * Blocks its thread until an OAID lookup finishes or a fixed wait runs out, then sends the first
 * ad switch request with the given overrides and endpoints. Only kind 2 is handled; any other kind
 * throws.
 */
package androidx.media3.exoplayer.source

import android.content.Context
import androidx.media3.common.util.AdTask
import com.fenrizo.ads.gromore.ActivationEndpoint
import com.fenrizo.ads.gromore.AdConfig
import com.fenrizo.ads.gromore.AdRuntimeInfo
import com.fenrizo.ads.gromore.AdSwitchManager
import com.fenrizo.ads.gromore.AdSwitchOverrides
import com.fenrizo.ads.gromore.InitResultListener
import com.fenrizo.ads.gromore.InitTask
import com.fenrizo.ads.gromore.UmengHelper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's ad switch task. 2 waits for the OAID
 * (at most as long as the activation does), applies it, and then sends the first ad switch request.
 */
class AdSwitchTask(
    private val kind: Int,
    private val context: Context,
    private val overrides: AdSwitchOverrides,
    private val starterPair: ActivationEndpoint?,
    private val completionPair: ActivationEndpoint?
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                // The count of one lets a single count-down, made by the work handed to the OAID
                // request, end the wait early.
                val latch = CountDownLatch(1)
                // The settings may be null; they are passed on as nullable.
                val config = AdRuntimeInfo.createSafe(context, false).settings as AdConfig?
                UmengHelper.requestOaid(context, config, InitResultListener(InitTask(starterPair, context, config, latch)))
                try {
                    // Waits at most OAID_WAIT_MS, which is 3000 ms and is the same bound AdTask's
                    // kind 9 uses. An interrupt is swallowed, so the request below still goes out.
                    latch.await(AdTask.OAID_WAIT_MS, TimeUnit.MILLISECONDS)
                } catch (_: InterruptedException) {
                }
                // The request is sent whether or not the OAID arrived in time.
                AdSwitchManager.sendAdSwitchRequest(context, overrides, starterPair, completionPair)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
