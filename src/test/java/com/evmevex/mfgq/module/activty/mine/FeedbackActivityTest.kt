/*
 * Submits the feedback form through FeedbackActivity and checks what reaches the test backend. A
 * valid form is sent as one JSON body, and the page finishes with a toast. Empty content, or
 * content over 500 characters, is refused with a toast and no request. Each test starts a fresh
 * process and the ad stack, and submit fills both fields before it taps the next button.
 */
package com.evmevex.mfgq.module.activty.mine

import com.fenrizo.ads.gromore.AdTestSupport
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun setUp() {
        AdTestSupport.freshProcess()
        AdTestSupport.startAds()
    }

    private fun submit(content: String, phone: String): FeedbackActivity {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.mViewBinding.etFeedbackContent.setText(content)
        activity.mViewBinding.etFeedbackPhone.setText(phone)
        activity.mViewBinding.tvFeedbackNext.performClick()
        return activity
    }

    @Test
    fun theFormIsSentAndThePageCloses() {
        val activity = submit("广告太多了", "13800000000")
        assertTrue(waitFor { activity.isFinishing })
        // single fails unless exactly one feedback request was sent.
        val body = JsonParser.parseString(backend.feedbacks.single()).asJsonObject
        assertEquals("广告太多了", body["feedbackContent"].asString)
        assertEquals("13800000000", body["contact"].asString)
        // adIssue and channel are not typed by the user, since submit fills only content and
        // phone, so the form supplies them itself.
        assertEquals("广告错误", body["adIssue"].asString)
        assertEquals("qq", body["channel"].asString)
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyFormIsRefusedWithoutARequest() {
        val activity = submit("", "13800000000")
        // Waiting 300 ms with a never-true predicate gives any stray request time to arrive before
        // the empty check.
        waitFor(300) { false }
        assertEquals("请输入您的建议或意见", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.feedbacks.isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun contentOverFiveHundredCharactersIsRefused() {
        // 501 characters is one past the 500 limit that the toast names.
        val activity = submit("a".repeat(501), "13800000000")
        waitFor(300) { false }
        assertEquals("feedbackContent must be <= 500 characters", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.feedbacks.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
