/*
 * Robolectric tests of the feedback prompt that FeedbackDialogManager shows after reward ads.
 * showAds watches ads one at a time through GroMoreSdk. The first test checks that four ads bring
 * no prompt, that a fifth does, and that its positive button opens FeedbackActivity. The second
 * test goes straight to five ads and presses the negative button.
 */
package feedback

import android.app.Activity
import android.app.AlertDialog
import app.ui.handlers.AdMediaHandler
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity
import com.fenrizo.ads.gromore.AdTestSupport
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import com.fenrizo.ads.gromore.GroMoreSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogManagerTest {

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    /**
     * Watches count ads in turn. Each round waits until the handler's onSelect sets closed, so the
     * next ad starts only after the previous one has ended.
     */
    private fun showAds(activity: Activity, count: Int) = repeat(count) {
        var closed = false
        GroMoreSdk.createRewardAd(activity, object : AdMediaHandler(0) {
            override fun onSelect(index: Int) {
                closed = true
            }
        })
        assertTrue(waitFor { closed })
    }

    @Test
    fun thePromptShowsAfterFiveAdsAndComplainingOpensTheFeedbackPage() {
        AdTestSupport.startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        showAds(activity, 4)
        // Four ads are not enough to bring up the prompt.
        assertNull(FeedbackDialogManager.currentDialog)
        showAds(activity, 1)
        val dialog = FeedbackDialogManager.currentDialog!!
        assertTrue(dialog.isShowing)
        // The positive button must dismiss the prompt, open FeedbackActivity from the activity
        // that showed the ads, and reset showCount to 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, FeedbackDialogManager.showCount)
    }

    @Test
    fun declingClosesThePromptWithoutOpeningAnything() {
        AdTestSupport.startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        showAds(activity, 5)
        val dialog = FeedbackDialogManager.currentDialog!!
        // The negative button only dismisses the prompt; no activity may be started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
