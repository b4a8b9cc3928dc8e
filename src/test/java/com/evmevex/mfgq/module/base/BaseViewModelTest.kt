/*
 * Checks that HomeViewModel loads the built-in song list, that collecting a song adds and removes
 * one collect row, and that collecting the same song twice still leaves one row. The tests run
 * under Robolectric against the app's real Room DAO. MineViewModel's like count must follow those
 * rows through its observed flow. setUp empties both tables before each test, because rows left
 * over from an earlier test would break the exact counts asserted here.
 */
package com.evmevex.mfgq.module.base

import androidx.core.content.ContextCompat
import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.module.fragment.mine.MineViewModel
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    /**
     * One DAO serves every test, so the assertions read the rows the view models wrote rather than
     * any in-memory copy.
     */
    private val dao = MusicRepository.musicSongDao

    @Before
    fun setUp() = clearTables()

    @Test
    fun theTenBuiltInSongsLoadOnceEachWithTheirCovers() {
        val viewModel = HomeViewModel()
        var loaded: List<SongList> = emptyList()
        // Calling the load twice checks that a repeated load does not append duplicates; the
        // assertion below expects exactly the ten ids "1" to "10", in order.
        viewModel.loadMergedSongList { loaded = it }
        viewModel.loadMergedSongList { loaded = it }
        // The callback can arrive after database work finishes on another thread, so the main
        // looper is pumped until the list is filled.
        awaitMain { loaded.isNotEmpty() }
        assertEquals((1..10).map { "$it" }, loaded.map { it.songId })
        // Each song's pic must be a drawable resource that resolves in the test application.
        loaded.forEach { assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), it.pic)) }
    }

    @Test
    fun toggleCollectAddsAndRemovesTheSongAndTheCountFollowsItsFlow() {
        val home = HomeViewModel()
        val mine = MineViewModel()
        // The collect list is observed before toggling, so likeCount follows every insert and
        // delete.
        mine.getCollectSongsList()
        val song = home.localSongList[2]
        home.toggleCollect(song, true)
        awaitMain { mine.likeCount.value == 1 }
        // The DAO is read directly, so the row must exist in the database and not only in
        // view-model state.
        assertEquals(listOf(song.songId), runBlocking { dao.getMusicCollectSongLists() }.map { it.songId })
        home.toggleCollect(song, false)
        awaitMain { mine.likeCount.value == 0 }
        assertEquals(emptyList<Any>(), runBlocking { dao.getMusicCollectSongLists() })
    }

    @Test
    fun collectingASongTwiceReplacesItsRow() {
        val song = HomeViewModel().localSongList[0]
        runBlocking {
            // The suspend extension is called directly, so the second insert of the same song id
            // must replace the first row rather than add another.
            song.toggleCollect(true)
            song.toggleCollect(true)
        }
        assertEquals(1, runBlocking { dao.getMusicCollectSongLists() }.size)
    }
}
