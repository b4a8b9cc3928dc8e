/*
 * Launches SplashActivity on a first run, before any consent is stored, and checks the privacy
 * consent dialog shown over the splash layout. Its text carries two clickable links, each opening
 * AgreementActivity on its own asset page and title. Confirming stores the choice in MMKV, starts
 * MainActivity and finishes; a later launch then skips the dialog. Cancelling finishes the
 * activity without storing anything or starting another activity. launch must drain the main
 * looper before tests look for the dialog, and consentSheet only returns a dialog that is still
 * showing.
 */
package com.evmevex.mfgq.module.splash

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.web.AgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.SpUtil

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launch goes through the manifest's launcher intent, so the assertion also proves
        // SplashActivity is the launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    /**
     * This returns null when every dialog shown so far has been dismissed; the last one still
     * showing is taken.
     */
    private fun consentSheet(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    @Test
    fun firstRunShowsTheConsentSheetOverTheSplashLayout() {
        val splash = launch()
        assertNotNull(splash.findViewById(R.id.progress_bar))
        assertNotNull(splash.findViewById(R.id.fl_splash_container))
        // The sheet must already be showing on a first launch; the !! fails the test if it is not.
        val sheet = consentSheet()!!
        val content = sheet.findViewById<TextView>(R.id.tvContent).text
        assertTrue(content.contains("《隐私政策》") && content.contains("《用户协议》"))
        // Nothing may be started before the user answers the sheet.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun theSheetLinksOpenTheAgreementPages() {
        val splash = launch()
        val content = consentSheet()!!.findViewById<TextView>(R.id.tvContent)
        val text = content.text as Spanned
        val opened = mutableMapOf<String, Intent>()
        for (link in listOf("《用户协议》", "《隐私政策》")) {
            // The link's character range is found in the plain text and then used to look up the
            // span that covers it.
            val start = text.toString().indexOf(link)
            // single() requires exactly one ClickableSpan over each link; none or two would fail
            // here.
            text.getSpans(start, start + link.length, ClickableSpan::class.java).single().onClick(content)
            // nextStartedActivity takes the queued intent off the list, so each link's intent is
            // recorded separately.
            opened[link] = shadowOf(splash).nextStartedActivity
        }
        // Each link is paired with the asset path and page title its intent must carry.
        for ((link, page) in listOf("《用户协议》" to ("user_agreement.html" to "用户协议"), "《隐私政策》" to ("index.html" to "隐私协议"))) {
            val intent = opened.getValue(link)
            assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
            assertEquals(page.first, intent.getStringExtra("extra_asset_path"))
            assertEquals(page.second, intent.getStringExtra("extra_page_title"))
        }
    }

    @Test
    fun agreeingKeepsTheChoiceStartsTheAdsAndGoesOn() {
        val splash = launch()
        consentSheet()!!.findViewById<TextView>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored flag defaults to false, so a true value here can only come from the confirm
        // click.
        assertTrue(SpUtil.mmkv!!.decodeBool(SpUtil.KEY_PRIVACY_AGREED, false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // The sheet must be dismissed once the user has agreed.
        assertNull(consentSheet())

        // A later start skips the sheet.
        val again = launch()
        assertNull(consentSheet())
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeingLeavesTheApp() {
        val splash = launch()
        consentSheet()!!.findViewById<TextView>(R.id.tvCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling closes the splash screen without opening the main screen.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // A refusal must not store agreement; with the false default, a stored false and a missing
        // key both pass.
        assertFalse(SpUtil.mmkv!!.decodeBool(SpUtil.KEY_PRIVACY_AGREED, false))
    }
}
