/*
 * Checks HistorySearchListViewModel on its own. Keywords added through addSearchHistory survive a
 * reopened MMKV store, a repeated keyword appears once at the front, and searchSongs matches the
 * title or artist of the built-in songs. Results are read from searchResults right after the call.
 */
package com.evmevex.mfgq.module.activty.home

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.SpUtil

@RunWith(RobolectricTestRunner::class)
class HistorySearchListViewModelTest {

    @Test
    fun searchHistorySurvivesARestart() {
        HistorySearchListViewModel().apply {
            addSearchHistory("夏日")
            addSearchHistory("独居人")
        }
        // A new process opens the store again, as MyApplication.onCreate does.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        // Reassigning SpUtil.mmkv makes the next view model read its history through the reopened
        // instance.
        SpUtil.mmkv = MMKV.defaultMMKV()
        assertEquals(setOf("夏日", "独居人"), HistorySearchListViewModel().searchHistory.toSet())
    }

    @Test
    fun aRepeatedKeywordMovesToTheFrontOnce() {
        val viewModel = HistorySearchListViewModel()
        listOf("夏日", "独居人", "夏日").forEach(viewModel::addSearchHistory)
        // Trace: the list is [夏日], then [独居人, 夏日], and then 夏日 moves to the front, giving [夏日,
        // 独居人].
        assertEquals(listOf("夏日", "独居人"), viewModel.searchHistory)
    }

    @Test
    fun searchMatchesTitleOrArtist() {
        val viewModel = HistorySearchListViewModel()
        viewModel.searchSongs("独居人")
        assertEquals(listOf("8", "9", "10"), viewModel.searchResults.value!!.map { it.songId })
        viewModel.searchSongs("列车")
        assertEquals(listOf("6"), viewModel.searchResults.value!!.map { it.songId })
    }
}
