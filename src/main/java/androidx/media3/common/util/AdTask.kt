package androidx.media3.common.util

import ads.LoadCallback
import android.content.Context
import app.ui.MultiHandler
import com.fenrizo.ads.gromore.ActivationManager
import com.fenrizo.ads.gromore.AdConfig
import com.fenrizo.ads.gromore.OaidArrivalHandler
import com.fenrizo.ads.gromore.UmengHelper
import timeout.TimeOutHolder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's ad tasks, in one Runnable.
 * 9 waits for the OAID and then reports the activation; 10 is the page-open ad's timeout; 11
 * hands a ready page-open ad to its load callback.
 */
class AdTask(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                val context = second as Context
                val config = third as AdConfig?
                val oaid = AtomicReference<String?>()
                val latch = CountDownLatch(1)
                val autoActivated = AtomicBoolean(false)
                val oaidSeen = AtomicReference<String?>()
                UmengHelper.requestOaid(
                    context, config,
                    OaidArrivalHandler(first as ActivationManager, context, config, oaid, latch, autoActivated, oaidSeen, AtomicBoolean(false))
                )
                // The OAID is waited for at most OAID_WAIT_MS; a later one gets the supplemental report.
                try {
                    latch.await(OAID_WAIT_MS, TimeUnit.MILLISECONDS)
                } catch (_: InterruptedException) {
                }
                oaidSeen.set(oaid.get())
                autoActivated.set(true)
                ActivationManager.activate(context)
            }
            10 -> {
                // Runs only if the load has not answered first.
                if ((first as AtomicBoolean).compareAndSet(false, true)) {
                    val holder = second as TimeOutHolder
                    holder.isTimeout = true
                    TimeOutHolder.releaseAdHolder(holder)
                    (third as Runnable).run()
                }
            }
            11 -> (first as LoadCallback).onReady(second as MultiHandler)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    companion object {
        const val OAID_WAIT_MS = 3000L
    }
}
