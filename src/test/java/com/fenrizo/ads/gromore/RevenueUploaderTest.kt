/*
 * Robolectric tests of GroMoreSdk's revenue upload, in which reportRevenue hands a shown ad's
 * price to revenueUploader, which posts it to the backend. The second test relies on
 * backend.revenues counting failed tries as well. Retries are timed on the main looper, so the
 * test steps their delays with idleFor.
 */
package com.fenrizo.ads.gromore

import android.os.Looper
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RevenueUploaderTest {

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    @Test
    fun eachShownAdIsUploadedOnce() {
        val app = AdTestSupport.startAds()
        GroMoreSdk.reportRevenue(app, "FULL_SCREEN", "102400002", "req-1", "12.5")
        // The same ad is reported twice with an identical requestId, and it must give only one
        // upload.
        GroMoreSdk.reportRevenue(app, "FULL_SCREEN", "102400002", "req-1", "12.5")
        assertTrue(waitFor { backend.revenues.size == 1 })
        // Pauses so that a late second upload would have time to arrive before the count is
        // checked again.
        waitFor(500) { false }
        assertEquals(1, backend.revenues.size)
        val body = JsonParser.parseString(backend.revenues[0]).asJsonObject
        // The price string "12.5" must arrive as the number 12.5, together with the IMPRESSION
        // event type and the request id.
        assertEquals(12.5, body["ecpm"].asDouble, 0.0)
        assertEquals("IMPRESSION", body["eventType"].asString)
        assertEquals("req-1", body["requestId"].asString)
    }

    @Test
    fun aFailedUploadIsRetriedWithBackoffAndDroppedAfterThreeTries() {
        val app = AdTestSupport.startAds()
        // From here every upload is answered with HTTP 500.
        backend.failWith = 500
        val uploader = GroMoreSdk.revenueUploader
        val main = shadowOf(Looper.getMainLooper())
        GroMoreSdk.reportRevenue(app, "REWARDED", "102400003", "req-2", "3")
        // The backoff doubles: the second try comes 2,000 ms after the first, and the third comes
        // 4,000 ms after the second. Idling 1 ms short must leave the count unchanged; the last 1
        // ms must bring the next try.
        for ((tries, backoff) in listOf(1 to 2_000L, 2 to 4_000L)) {
            assertTrue(waitFor { uploader.retryScheduled })
            main.idleFor(Duration.ofMillis(backoff - 1))
            waitFor(300) { false }
            assertEquals(tries, backend.revenues.size)
            main.idleFor(Duration.ofMillis(1))
            assertTrue(waitFor { backend.revenues.size == tries + 1 })
        }
        // After the third failure the entry is dropped from the uploader's store.
        assertTrue(waitFor { uploader.store.getAll().isEmpty() })
        // A further 20 s of main-looper time must bring no fourth try.
        main.idleFor(Duration.ofMillis(20_000))
        waitFor(300) { false }
        assertEquals(3, backend.revenues.size)
    }
}
