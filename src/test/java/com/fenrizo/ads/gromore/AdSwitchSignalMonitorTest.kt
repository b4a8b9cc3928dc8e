/*
 * Checks that device signals refresh the ad switch query. A privacyRead report and a screenshot
 * arriving together lead to exactly one extra query carrying both. The charging tracker counts a
 * full charge once 600 000 ms have passed since its first check, and that change also triggers a
 * query.
 */
package com.fenrizo.ads.gromore

import ad.tracking.ChargingFullTracker
import ad.tracking.ScreenBehaviorTracker
import android.app.Activity
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tasks.ScreenshotTask

@RunWith(RobolectricTestRunner::class)
class AdSwitchSignalMonitorTest {

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    @Test
    fun agreementReadAndScreenshotRefreshTheSwitchOnceForTheirBurst() {
        AdTestSupport.startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both signals are raised back to back, so they fall within one refresh.
        AdSwitchSignalMonitor.INSTANCE.report("privacyRead")
        ScreenshotTask(ScreenBehaviorTracker.instance, activity, 3).run()
        assertTrue(waitFor(stepMs = 100) { backend.switchQueries.size == 2 })
        // A further second of waiting proves the burst did not cause a third query.
        waitFor(1000, stepMs = 100) { false }
        assertEquals(2, backend.switchQueries.size)
        val query = backend.switchQueries[1]
        assertTrue(query, query.contains("privacyRead=1") && query.contains("screenshot=1"))
    }

    @Test
    fun chargingFullCountsAfterTenMinutesAndRefreshesTheSwitch() {
        AdTestSupport.startAds()
        waitFor(300) { false }
        val tracker = ChargingFullTracker.instance
        val now = System.currentTimeMillis()
        // A first check 599 000 ms in the past starts the timer; the check at now is 599 000 ms
        // later and stays at 0.
        tracker.scheduleCheck(now - 599_000)
        tracker.scheduleCheck(now)
        assertEquals(0, tracker.chargingState)
        tracker.scheduleCheck(now + 1_000)
        // The check at now + 1 000 reaches 600 000 ms, so the state turns to 1.
        assertEquals(1, tracker.chargingState)
        // The new charging state triggers a second switch query carrying chargingFull=1.
        assertTrue(waitFor(stepMs = 100) { backend.switchQueries.size == 2 })
        assertTrue(backend.switchQueries[1].contains("chargingFull=1"))
    }
}
