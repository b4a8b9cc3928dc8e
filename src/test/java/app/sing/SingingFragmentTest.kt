/*
 * A Robolectric test of the sing tab. It opens MainActivity, taps the second tab view and finds
 * the page by its fragment tag. It then checks that both lists show the view model's songs and
 * that a row's go-sing button opens LrcFullActivity with that row's song.
 */
package app.sing

import android.os.Looper
import android.view.ViewGroup
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.service.withPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingingFragmentTest {

    @Test
    fun theSingPageListsHotAndTodaysSongsAndGoSingOpensTheSingScreen() = withPlaybackService {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        ((activity.mViewBinding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so with default
        // ids "f1" is the page at position 1.
        val page = activity.supportFragmentManager.findFragmentByTag("f1") as SingingFragment
        // The hot list fills asynchronously, so the test waits until it has rows.
        awaitMain { page.hotSingCardAdapter.value.data.isNotEmpty() }
        val songs = page.mViewModel.allSongs
        assertEquals(10, page.hotSingCardAdapter.value.data.size)
        assertEquals(songs, page.todaySingListAdapter.value.data)

        val row = page.mViewBinding.rvTodaySing.findViewHolderForAdapterPosition(2)!!.itemView
        row.findViewById<android.view.View>(R.id.tv_goSing).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LrcFullActivity::class.java.name, started.component!!.className)
        // The started intent must carry the same SongList as position 2 of the view model's list,
        // the row that was tapped.
        assertEquals(songs[2], started.getSerializableExtra("song_list"))
    }
}
