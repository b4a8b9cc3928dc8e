/*
 * Builds MainActivity with a PlaybackService bound, then checks the bottom bar. Its three tabs
 * drive a ViewPager2 with swiping turned off. Clicking each tab must select that page and show the
 * matching fragment, and changing the page from code must move the selected tab along.
 */
package com.evmevex.mfgq.module.main

import android.os.Looper
import android.view.ViewGroup
import app.home.HomeFragment
import app.sing.SingingFragment
import com.evmevex.mfgq.service.withPlaybackService
import mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theBottomTabsSwitchBetweenHomeSingAndMine() = withPlaybackService {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Draining the main looper lets work posted during setup run, such as attaching the
        // pager's fragments, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.mViewBinding.tabLayout
        val pager = activity.mViewBinding.viewPager
        assertEquals(3, tabs.tabCount)
        assertFalse(pager.isUserInputEnabled)

        // The tab strip's first child holds one view per tab, indexed by tab position.
        val tabViews = tabs.getChildAt(0) as ViewGroup
        // The order 1, 2, 0 makes every click a real change away from the starting page 0, ending
        // back on the first tab.
        for ((position, page) in listOf(1 to SingingFragment::class.java, 2 to MineFragment::class.java, 0 to HomeFragment::class.java)) {
            tabViews.getChildAt(position).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(position, pager.currentItem)
            // The lookup relies on ViewPager2's FragmentStateAdapter tagging each fragment "f"
            // plus its item id, which equals the position here.
            assertTrue(page.isInstance(activity.supportFragmentManager.findFragmentByTag("f$position")))
        }
        // A page shown from code moves the tabs along.
        pager.currentItem = 2
        // The tab only updates after the pager's change callback has run on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, tabs.currentTab)
    }
}
