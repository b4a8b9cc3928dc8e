/*
 * Checks that recordings stored in the record table come back from MyWorksListViewModel as works
 * carrying each song's like state. It also checks that deleting one through deleteSelectedSongs
 * reaches WorklistViewModel's songList. Tables are cleared before each test, and results are
 * awaited on the main thread with awaitMain.
 */
package com.evmevex.mfgq.module.activty.home

import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.fragment.home.WorklistViewModel
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyWorksListViewModelTest {

    @Before
    fun setUp() = clearTables()

    @Test
    fun recordsListWithTheirLikeAndDeletingRemovesThem() {
        val viewModel = MyWorksListViewModel()
        val (first, second) = viewModel.localSongList
        val records = listOf(first, second).map {
            // Each record's path is built from its songId, so the first two built-in songs become
            // /records/1.aac and /records/2.aac, as the assertion below expects.
            MusicRecordEntity("/records/${it.songId}.aac", it.title, it.artist, it.url, it.pic.toString(), it.lrc, it.songId)
        }
        runBlocking {
            MusicRepository.musicRecordDao.insertMusicRecordList(records)
            // Only the second song is collected, so the works read back as not liked and then
            // liked.
            second.toggleCollect(true)
        }
        var works: List<SongList>? = null
        viewModel.getWorkSongsList { works = it }
        awaitMain { works != null }
        assertEquals(listOf("/records/1.aac", "/records/2.aac"), works!!.map { it.localPath })
        assertEquals(listOf(false, true), works!!.map { it.isLikeSelected })

        // Home's works tab follows the table as it changes.
        val worklist = WorklistViewModel()
        // The work list is loaded before the delete, so the wait below sees the table change reach
        // a list that is already observing.
        worklist.getWorkSongsList()
        viewModel.deleteSelectedSongs(works!!.take(1))
        awaitMain { worklist.songList.value?.map { it.songId } == listOf(second.songId) }
        assertEquals(true, worklist.songList.value!!.single().isLikeSelected)
    }
}
