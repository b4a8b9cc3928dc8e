/*
 * Checks under Robolectric that application start-up opens the key-value store and that initAds
 * brings up the ad stack exactly once. Each test starts from AdTestSupport.freshProcess. The
 * second initAds call is given a full second, so a duplicate switch query would show up in the
 * count.
 */
package com.evmevex.mfgq.app

import adsetup.AdCallbackAdapter
import com.fenrizo.ads.gromore.AdTestSupport
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.SdkInitializer
import feedback.FeedbackDialogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.SpUtil

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    @Test
    fun startSetsUpStorage() {
        assertNotNull(SpUtil.mmkv)
        SpUtil.mmkv!!.encode("k", "v")
        assertEquals("v", SpUtil.mmkv!!.decodeString("k", null))
    }

    @Test
    fun initAdsStartsTheAdStackOnce() {
        app.initAds()
        val backend = AdTestSupport.backend
        // Start-up finishes asynchronously, so the test polls for adsStarted instead of asserting
        // right after initAds.
        assertTrue(AdTestSupport.waitFor { SdkInitializer.instance.adsStarted })
        assertEquals(1, backend.switchQueries.size)
        assertTrue(FeedbackDialogManager.callbacksRegistered)
        assertEquals(9, (GroMoreSdk.controller.listener as AdCallbackAdapter).handler.mode)

        app.initAds()
        // A predicate that is never true makes waitFor sit out its whole 1000 ms, which gives a
        // second start time to send another query.
        AdTestSupport.waitFor(1000) { false }
        assertEquals(1, backend.switchQueries.size)
    }
}
