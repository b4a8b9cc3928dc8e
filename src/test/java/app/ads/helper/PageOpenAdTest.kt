/*
 * Robolectric tests of the full-screen ad that a page asks for when it opens. The first test opens
 * six screens in turn and checks that each records the same ad event sequence and adds one revenue
 * entry. The other two tests drive a loader directly through load. That helper gives one shared
 * executed flag, one TimeOutHolder and one finish callback to both a 5 s delayed task and the
 * loader's callback, so the page goes on through whichever of the two finishes first. Each test
 * starts from AdTestSupport.freshProcess, so ad state from an earlier test does not carry over.
 */
package app.ads.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.content.Intent
import androidx.media3.exoplayer.analytics.HandlerTask
import androidx.media3.exoplayer.analytics.FullScreenAdLoader
import ads.LoadCallback
import app.ui.MultiHandler
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import com.evmevex.mfgq.module.activty.mine.MyPlaySongsListActivity
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.service.withPlaybackService
import com.fenrizo.ads.gromore.AdTestSupport
import com.fenrizo.ads.gromore.AdTestSupport.backend
import com.fenrizo.ads.gromore.AdTestSupport.waitFor
import com.fenrizo.ads.gromore.AppConfig
import manager.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import task.CallbackRunnable
import timeout.TimeOutHolder
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class PageOpenAdTest {
    @Before
    fun setUp() {
        AdTestSupport.freshProcess()
    }

    @Test
    fun eachScreenThatOpensAsksForTheFullScreenAdWhichIsShownThenClosed() = withPlaybackService {
        AdTestSupport.startAds()
        val events = AdTestSupport.adEvents(5)
        val app = RuntimeEnvironment.getApplication()
        val song = SongList("Ad song", "Ad artist", "file:///nowhere/ad.mp3", R.drawable.ic_song_music_1, "music_1.lrc", "ad")
        val screens = listOf(
            Intent(app, MyPlaySongsListActivity::class.java), Intent(app, MyCollectSongListActivity::class.java),
            Intent(app, MyWorksSongListActivity::class.java), Intent(app, HistorySearchListActivity::class.java),
            Intent(app, PlaylistDetailActivity::class.java).putExtra("song_list", song),
            Intent(app, LrcFullActivity::class.java).putExtra("song_list", song),
        )
        for (intent in screens) {
            // Cleared for each screen, so the sequence checked below belongs only to the screen
            // just built.
            events.clear()
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            // Events arrive asynchronously, so the test waits for 7 before comparing the whole
            // list; the className message names the screen that failed.
            assertTrue(intent.component!!.className, waitFor { 7 in events })
            assertEquals(listOf(1, 3, 5, 7), events)
        }
        // One revenue entry per screen is expected, six in all, so a missing or extra report
        // changes the count.
        assertTrue(waitFor { backend.revenues.size == screens.size })
    }

    /**
     * Builds the load a page makes: the delayed task and the LoadCallback share executed, holder
     * and finish, and holder gets the loaded ad only after load returns.
     */
    private fun load(activity: Activity, finished: AtomicBoolean): GroMoreAdHolderAndTimeout {
        val handler = Handler(Looper.getMainLooper())
        val executed = AtomicBoolean(false)
        val holder = TimeOutHolder()
        val finish = CallbackRunnable { finished.set(true) }
        val timeout = androidx.media3.common.util.AdTask(10, executed, holder, finish)
        // Posted on the main looper 5000 ms ahead; under Robolectric it runs only when a test
        // advances the looper that far.
        handler.postDelayed(timeout, 5000)
        val loaded = FullScreenAdLoader(2, AdManager.request, activity, MultiHandler(MultiHandler(AppConfig())))
            .load(LoadCallback(executed, HandlerTask(handler, timeout, 26), holder, finish))
        holder.adHolder = loaded
        return GroMoreAdHolderAndTimeout(loaded, holder)
    }

    /**
     * Keeps the ad together with its TimeOutHolder, so a test can check both the release and the
     * timeout flag.
     */
    data class GroMoreAdHolderAndTimeout(val ad: com.fenrizo.ads.gromore.GroMoreAdHolder, val timeout: TimeOutHolder)

    @Test
    fun aShownAdIsReleasedFiveSecondsAfterItClosesAndThePageGoesOnAtOnce() {
        AdTestSupport.startAds()
        val events = AdTestSupport.adEvents(5)
        val finished = AtomicBoolean(false)
        val loaded = load(Robolectric.buildActivity(Activity::class.java).create().get(), finished)
        assertTrue(waitFor { 7 in events })
        assertTrue(finished.get())
        /**
         * Right after close the ad is still held; its release waits for the delay.
         */
        assertFalse(loaded.ad.released)
        /**
         * Advancing fake time by 5 s runs the delayed work, including the task posted at 5000 ms,
         * yet isTimeout must stay false.
         */
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000))
        assertTrue(loaded.ad.released)
        assertFalse(loaded.timeout.isTimeout)
    }

    @Test
    fun withAdsOffThePageGoesOnAtOnceAndTheAdIsReleased() {
        AdTestSupport.startAds(adEnabled = false)
        val events = AdTestSupport.adEvents(5)
        val finished = AtomicBoolean(false)
        val loaded = load(Robolectric.buildActivity(Activity::class.java).create().get(), finished)
        // The condition never holds, so this just waits 300 ms for background work to land before
        // checking.
        waitFor(300) { false }
        assertTrue(finished.get())
        assertTrue(loaded.ad.released)
        // With ads off only these two events are recorded, not the show sequence of the first
        // test.
        assertEquals(listOf(1, 12), events)
    }
}
