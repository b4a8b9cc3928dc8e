/*
 * Checks that AgreementActivity loads the asset named by extra_asset_path and shows the title from
 * extra_page_title. When the user agreement page finishes loading, it must report the privacyRead
 * signal, causing a second ad switch query and a stored flag. Any other asset still loads but
 * causes no further query. setUp resets the ad stack's per-process state so the query counts start
 * from zero.
 */
package com.evmevex.mfgq.web

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.evmevex.mfgq.R
import com.fenrizo.ads.gromore.AdTestSupport
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    @Test
    fun thePageShowsItsAssetUnderItsTitleAndReportsItsEnd() {
        AdTestSupport.startAds()
        // Starting the ads sends exactly one switch query, the baseline for the count below.
        assertEquals(1, backend.switchQueries.size)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AgreementActivity::class.java)
            .putExtra("extra_page_title", "用户协议")
            .putExtra("extra_asset_path", "user_agreement.html")
        val activity = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        assertEquals("用户协议", activity.findViewById<TextView>(R.id.tv_agreement_title).text)
        val web = shadowOf(activity.webView)
        assertEquals("file:///android_asset/user_agreement.html", web.lastLoadedUrl)
        assertTrue(app.assets.open("user_agreement.html").use { it.available() > 0 })

        // The page has loaded and shows its end: the ad switch hears "privacyRead".
        web.webViewClient.onPageFinished(activity.webView, web.lastLoadedUrl)
        // stepMs moves the simulated clock on each round, so delayed reporting work can run.
        assertTrue(waitFor(stepMs = 100) { backend.switchQueries.size == 2 })
        assertTrue(backend.switchQueries[1].contains("privacyRead=1"))
        // The signal is also kept in the gromore_ad_switch_signals preferences under privacy_read.
        assertTrue(app.getSharedPreferences("gromore_ad_switch_signals", Context.MODE_PRIVATE).getBoolean("privacy_read", false))
    }

    @Test
    fun anyOtherAssetIsShownButNeverReported() {
        AdTestSupport.startAds()
        val intent = Intent(RuntimeEnvironment.getApplication(), AgreementActivity::class.java)
            .putExtra("extra_asset_path", "help.html")
        val activity = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.webView)
        assertEquals("file:///android_asset/help.html", web.lastLoadedUrl)
        web.webViewClient.onPageFinished(activity.webView, web.lastLoadedUrl)
        // The condition is never true, so this always waits the full 1.5 s, giving a late query
        // time to show up.
        waitFor(1500, stepMs = 100) { false }
        // Only the startup query exists; finishing help.html reported nothing.
        assertEquals(1, backend.switchQueries.size)
    }
}
