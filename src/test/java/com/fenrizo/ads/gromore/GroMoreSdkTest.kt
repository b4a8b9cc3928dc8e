/*
 * Robolectric tests of reward ads shown through GroMoreSdk. One AdMediaHandler records each
 * callback it receives as a word in heard, so a test can check both which callbacks came and their
 * order. The first and last tests call createRewardAd directly, with ads on and then off. The
 * playlist test reaches the same kind of ad through the app's own unlock button and watch dialog,
 * and checks the event codes that AdTestSupport collects.
 */
package com.fenrizo.ads.gromore

import android.app.Activity
import android.view.View
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.service.withPlaybackService
import app.ui.handlers.AdMediaHandler
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GroMoreSdkTest {
    /**
     * Filled by the handler below in the order its callbacks arrive. JUnit makes a new test
     * instance per test, so it starts empty each time.
     */
    private val heard = mutableListOf<String>()
    /**
     * The words are this test's own labels. The first test expects one watched ad to call
     * onCreate, onBind, onLayout and onSelect in that order; onMessage carries an error code.
     */
    private val listener = object : AdMediaHandler(0) {
        override fun onCreate() {
            heard += "loaded"
        }

        override fun onBind() {
            heard += "shown"
        }

        override fun onLayout() {
            heard += "reward"
        }

        override fun onSelect(index: Int) {
            heard += "closed"
        }

        override fun onMessage(what: Int, data: String?) {
            heard += "error $what"
        }
    }

    @Before
    fun setUp() = AdTestSupport.freshProcess()

    @Test
    fun aRewardAdLoadsShowsAndHandsItsCallbacksToTheCaller() {
        AdTestSupport.startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = GroMoreSdk.createRewardAd(activity, listener)
        // Waiting for the close, the last expected callback, lets callbacks that arrive after
        // createRewardAd returns be counted before the list is compared.
        assertTrue(waitFor { "closed" in heard })
        assertEquals(listOf("loaded", "shown", "reward", "closed"), heard)
        // Once the ad has closed, the holder that createRewardAd returned must report itself
        // released.
        assertTrue(holder.released)
    }

    @Test
    fun thePlaylistUnlockOpensTheWatchVideoDialogWhichPlaysARewardVideo() = withPlaybackService {
        AdTestSupport.startAds()
        val events = AdTestSupport.adEvents(2)
        val song = SongList("Locked", "Artist", "file:///nowhere/locked.mp3", R.drawable.ic_song_music_1, "music_1.lrc", "locked")
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistDetailActivity::class.java).putExtra("song_list", song)
        val activity = Robolectric.buildActivity(PlaylistDetailActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btnUnlock).performClick()
        // The condition is never true, so this call only pauses, giving the unlock dialog time to
        // attach before it is looked up.
        waitFor(300) { false }
        // single() requires exactly one attached DialogFragment; its dialog holds the watch
        // button.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        dialog.findViewById<View>(R.id.btnWatch).performClick()
        assertTrue(waitFor { 7 in events })
        // The whole sequence of event codes is compared as it stands, in order, and it must end
        // with the 7 that the wait above looks for.
        assertEquals(listOf(1, 2, 5, 11, 7), events)
        // Watching the video to its end also dismisses the watch dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aRewardAdWhileAdsAreOffAnswersDisabled() {
        AdTestSupport.startAds(adEnabled = false)
        val holder = GroMoreSdk.createRewardAd(Robolectric.buildActivity(Activity::class.java).setup().get(), listener)
        assertTrue(waitFor { heard.isNotEmpty() })
        // With the ad switch off, the only callback is onMessage with -2: nothing is loaded or
        // shown, and the holder is still released.
        assertEquals(listOf("error -2"), heard)
        assertTrue(holder.released)
    }
}
