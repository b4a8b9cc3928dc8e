/*
 * A Robolectric test of the floating player bar over MainActivity. It waits for the first built-in
 * song to play and checks that the bar shows that song. It then toggles playback, likes the song,
 * drags the bar and taps it. find searches the window's view tree, and touch sends raw touch
 * events. The test tells a drag from a tap by whether a LeftToRightPopup appears.
 */
package app.ui.handlers

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.collectedIds
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomPlayerBarTest {

    /**
     * Checks each view before its children and returns the first match, depth first.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    private fun touch(view: View, vararg moves: Pair<Int, Float>) {
        val now = SystemClock.uptimeMillis()
        // All events share one timestamp and x = 100, so only the action and y differ; for
        // example, DOWN at 300 then MOVE to 200 is a 100 px upward drag.
        for ((action, y) in moves) view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
    }

    @Test
    fun theBarShowsTheSongTogglesPlaybackLikesItMovesAndOpensThePlayer() = withPlaybackService {
        LoopbackSongs.install()
        // The collection is emptied first, so after the like collectedIds must be exactly the
        // current song.
        clearTables()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = activity.playVm
        // The recommend page starts the first built-in song once its list loads.
        LoopbackSongs.awaitPlayer { vm.isPlaying.value == true }
        val bar = (activity.floatWindowLazy.value as BottomPlayerBar).barView!!
        assertEquals(vm.currentSong.value!!.title, bar.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(vm.currentSong.value!!.artist, bar.findViewById<TextView>(R.id.tv_artist).text.toString())
        assertNotNull(bar.findViewById<ImageView>(R.id.iv_cover).drawable)

        bar.findViewById<View>(R.id.iv_play).performClick()
        // Pausing needs only a main-looper idle; playing again is awaited through awaitPlayer,
        // which also advances fake time.
        idle()
        assertFalse(vm.isPlaying.value!!)
        bar.findViewById<View>(R.id.iv_play).performClick()
        LoopbackSongs.awaitPlayer { vm.isPlaying.value == true }

        val liked = vm.currentSong.value!!.songId
        bar.findViewById<View>(R.id.iv_heart).performClick()
        LoopbackSongs.awaitPlayer { collectedIds() == listOf(liked) }

        // A drag moves the bar and opens nothing; a tap opens the full player.
        val top = bar.top
        touch(bar, MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
        // A changed top shows that the drag moved the bar.
        assertNotEquals(top, bar.top)
        assertNull(find(activity.window.decorView) { it is LeftToRightPopup })
        // Down and up at the same y with no move between them counts as a tap.
        touch(bar, MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_UP to 200f)
        idle()
        assertNotNull(find(activity.window.decorView) { it is LeftToRightPopup })
        // Releases the player so its thread does not run on after the test.
        vm.player.release()
    }
}
