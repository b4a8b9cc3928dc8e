/*
 * Checks the ad switch query and its outcome. With the backend answering off, enabledOverride is
 * false, ads stay unstarted, and the single query carries the package, channel and every device
 * signal. Once the backend answers on and a privacyRead report triggers a new query, ads start.
 * The registered ReadyListener then hears exactly one onReady, on the main thread. A request
 * answered with 500 is treated as off, with no further query.
 */
package com.fenrizo.ads.gromore

import android.os.Looper
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import observer.AdSwitchObservers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSwitchManagerTest {
    /**
     * SdkInitializer.instance holds the switch outcome and the ads-started flag read by both
     * tests.
     */
    private val state = SdkInitializer.instance

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    @Test
    fun adsTurnOnOnlyWhenTheBackendSaysSoAndObserversHearItOnTheMainThread() {
        val heard = mutableListOf<String>()
        // The listener is registered before startup, so the assertion below also proves that the
        // off answer produced no callback.
        AdSwitchObservers.observers.add(object : ReadyListener {
            override fun onReady() {
                heard += "on, main=" + (Looper.myLooper() == Looper.getMainLooper())
            }

            override fun onError(code: Int, reason: String?) {
                heard += "off $code"
            }
        })
        AdTestSupport.startAds(adEnabled = false)
        assertEquals(false, state.enabledOverride)
        assertFalse(state.adsStarted)
        // single() requires exactly one query so far.
        val query = backend.switchQueries.single()
        // vpnOn is checked only for its key; every other signal must be present with its value.
        for (part in listOf("packageName=com.evmevex.mfgq", "channel=qq", "system=android", "vpnOn=", "devMode=0",
                "usbMode=0", "noSim=0", "privacyRead=0", "chargingFull=0", "screenshot=0", "screenRecord=0")) {
            assertTrue(query, query.contains(part))
        }

        backend.adEnabled = true
        // Reporting privacyRead triggers a new query, which this time gets an on answer.
        AdSwitchSignalMonitor.INSTANCE.report("privacyRead")
        // stepMs moves the simulated clock so delayed switch work runs.
        assertTrue(waitFor(stepMs = 100) { state.adsStarted })
        assertEquals(listOf("on, main=true"), heard)
    }

    @Test
    fun aFailedRequestMeansAdsOff() {
        // Every switch request is answered with 500 from startup on.
        backend.failWith = 500
        AdTestSupport.startAds(adEnabled = false)
        assertEquals(false, state.enabledOverride)
        // After the failure no further query is sent.
        assertEquals(1, backend.switchQueries.size)
    }
}
