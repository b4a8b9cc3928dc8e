/*
 * Checks the activation report that the ad stack posts to the test backend. After startup, one
 * JSON body with the device oaid and fixed app fields is sent, and activation_reported is kept, so
 * a later activate sends nothing. A 500 answer leaves the flag unset, and the next activate
 * resends with the same activationTime. An oaid that answers 3600 ms late leads to a first report
 * without it, then exactly one more report that carries it.
 */
package com.fenrizo.ads.gromore

import android.content.Context
import android.provider.Settings
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivationManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("gromore_activation", Context.MODE_PRIVATE)

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    /**
     * The index-th request body the backend received is parsed as a JSON object.
     */
    private fun sent(index: Int): JsonObject = JsonParser.parseString(backend.activations[index]).asJsonObject

    @Test
    fun oneActivationPerKeyIsSentAfterTheOaidAndKept() {
        // The oaid is set before startup, so the first report already carries it.
        UMConfigure.deviceOaid = "oaid-1"
        AdTestSupport.startAds()
        assertTrue(waitFor { prefs.getBoolean("activation_reported", false) })
        val body = sent(0)
        assertEquals("oaid-1", body["oaid"].asString)
        assertEquals("5400001", body["appId"].asString)
        assertEquals("qq", body["channel"].asString)
        assertEquals("quanminkge", body["productName"].asString)
        assertEquals("mfgq", body["bundleName"].asString)

        ActivationManager.activate(app)
        // After waiting 500 ms, a repeat activate must still have sent nothing new.
        waitFor(500) { false }
        assertEquals(1, backend.activations.size)
    }

    @Test
    fun aFailedReportIsSentAgainWithItsFirstTime() {
        UMConfigure.deviceOaid = "oaid-2"
        // Every activation post is answered with 500 until failWith is reset to 0.
        backend.failWith = 500
        // Ads are off here, yet the activation report is still sent.
        AdTestSupport.startAds(adEnabled = false)
        assertTrue(waitFor { backend.activations.size == 1 })
        // The extra 300 ms lets the failed answer be handled before the flag is checked.
        waitFor(300) { false }
        assertFalse(prefs.getBoolean("activation_reported", false))

        backend.failWith = 0
        ActivationManager.activate(app)
        assertTrue(waitFor { prefs.getBoolean("activation_reported", false) })
        assertEquals(2, backend.activations.size)
        // The resent report keeps the time of the first attempt rather than taking a new one.
        assertEquals(sent(0)["activationTime"].asLong, sent(1)["activationTime"].asLong)
    }

    @Test
    fun anOaidArrivingAfterTheWaitSendsOneSupplementalReport() {
        // ANDROID_ID is set, so the first report, sent without an oaid, identifies the device by
        // it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        UMConfigure.deviceOaid = "late-oaid"
        UMConfigure.answerDelayMs = 3600
        (app as com.evmevex.mfgq.app.MyApplication).initAds()
        // Real time of up to 9 s is allowed, enough to cover the 3600 ms oaid delay plus the wait
        // before reporting.
        assertTrue(waitFor(9000) { backend.activations.size == 2 })
        // The first report left before the oaid arrived, so it must not carry it.
        assertNotEquals("late-oaid", sent(0)["oaid"].asString)
        assertEquals("a1b2c3d4", sent(0)["androidId"].asString)
        assertEquals("late-oaid", sent(1)["oaid"].asString)
        // After the late report, no third report may follow.
        waitFor(500) { false }
        assertEquals(2, backend.activations.size)
    }
}
