/*
 * Exercises the search screen from end to end. Typing a keyword and tapping search fills
 * searchAdapter and records the keyword as a history tag. The history reappears on a newly opened
 * screen, tapping a tag searches again, and the clear icon empties it. The search, results and
 * tags extensions act on or read the binding and adapter, and search drains pending work with idle
 * after tapping.
 */
package com.evmevex.mfgq.module.activty.home

import android.widget.TextView
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.ScreenKit.idle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorySearchListActivityTest {
    @Before
    fun loopback() = LoopbackSongs.install()

    /**
     * Each call builds a new activity and runs its full setup, which is how the second screen
     * proves that the history was stored.
     */
    private fun open(): HistorySearchListActivity = Robolectric.buildActivity(HistorySearchListActivity::class.java).setup().get()

    private fun HistorySearchListActivity.search(text: String) {
        mViewBinding.etSearch.setText(text)
        mViewBinding.tvSearch.performClick()
        idle()
    }

    private fun HistorySearchListActivity.results() = searchAdapter.data.map { it.title }

    /**
     * Tag texts are read in child order, so the newest keyword comes first: after 夏日 and then 独居人,
     * 独居人 is at index 0.
     */
    private fun HistorySearchListActivity.tags() = mViewBinding.flHistoryTags.let { tags ->
        (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun searchFiltersKeepsTheHistoryAndATagSearchesAgain() {
        val screen = open()
        screen.search("夏日")
        assertEquals(listOf("夏日回忆", "夏日汽水日记"), screen.results())
        screen.search("独居人")
        assertEquals(listOf("关东煮", "粉笔字", "二十七楼"), screen.results())
        assertEquals(listOf("独居人", "夏日"), screen.tags())

        // The history is kept in MMKV, so a new search page shows it again.
        val again = open()
        assertEquals(setOf("独居人", "夏日"), again.tags().toSet())
        // The tag is found by its text, not by a fixed index, because the reopened screen is only
        // checked as a set.
        again.mViewBinding.flHistoryTags.getChildAt(again.tags().indexOf("夏日")).performClick()
        idle()
        assertEquals("夏日", again.mViewBinding.etSearch.text.toString())
        assertEquals(listOf("夏日回忆", "夏日汽水日记"), again.results())
        // Searching an existing keyword again puts it back at the front of the tags.
        assertEquals("夏日", again.tags().first())

        again.mViewBinding.ivClearHistory.performClick()
        assertEquals(emptyList<String>(), again.tags())
        // A screen opened after clearing shows no tags, so the clear also reaches the stored
        // history.
        assertEquals(emptyList<String>(), open().tags())
    }

    @Test
    fun aBlankQueryIsRefused() {
        val screen = open()
        // A query of spaces alone is blank, so it adds no tag and produces no results.
        screen.search("   ")
        assertEquals(emptyList<String>(), screen.tags())
        assertEquals(emptyList<String>(), screen.results())
    }
}
