/*
 * Seeds the collection table with songs 3 and 5 before each test. The tests drive
 * MyCollectSongListActivity and MyPlaySongsListActivity through edit mode and deletion. One test
 * checks that removing a song from the collection clears its heart on the home grid in
 * MainActivity. collectedIds reads the table back after each change, and awaitMain waits for
 * updates delivered on the main thread.
 */
package com.evmevex.mfgq.module.activty.mine

import app.home.HomeFragment
import app.home.SongListFragment
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.collectedIds
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.ScreenKit.rowView
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectSongListActivityTest {
    @Before
    fun collectTwo() {
        LoopbackSongs.install()
        clearTables()
        runBlocking {
            for (id in listOf("3", "5")) {
                MusicRepository.musicSongDao.insertMusicSong(
                    MusicSongEntity("", "歌$id", "人", "https://cdn1.suno.ai/$id.mp3", R.drawable.ic_song_music_5.toString(), "music_5.lrc", id, "1"))
            }
        }
    }

    @Test
    fun myCollectionListsPlaysAndDeletesTheChosenRows() {
        val screen = Robolectric.buildActivity(MyCollectSongListActivity::class.java).setup().get()
        awaitMain { screen.adapter.data.size == 2 }
        val list = screen.mViewBinding.rvSongList
        screen.mViewBinding.tvEdit.performClick()
        // Row 0 holds song 3 here, since only song 5 is left afterwards.
        rowView(list, 0, R.id.cbSelect).performClick()
        screen.mViewBinding.btnDelete.performClick()
        idle()
        assertEquals(listOf("5"), screen.adapter.data.map { it.songId })
        awaitMain { collectedIds() == listOf("5") }

        // Playing from the collection queues only the rows still listed.
        rowView(list, 0, R.id.ivPlay).performClick()
        assertEquals("5", screen.playVm.currentSong.value!!.songId)
        assertEquals(listOf("5"), screen.playVm.songList.map { it.songId })
    }

    @Test
    fun deletingFromTheCollectionClearsTheHeartOnTheHomeGrid() = withPlaybackService {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The grid is reached through HomeFragment's child fragments, taking the first
        // SongListFragment.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val grid = home.childFragmentManager.fragments.filterIsInstance<SongListFragment>().first()
        val liked = grid.songAdapter.value.data.first { it.songId == "3" }
        rowView(grid.mViewBinding.songItemRecyclerView, grid.songAdapter.value.data.indexOf(liked), R.id.ivFavorite).performClick()
        // The wait reads isLikeSelected on the row object that was clicked, so the like must be
        // set on that object itself, beside the seeded song 5.
        awaitMain { liked.isLikeSelected && collectedIds().toSet() == setOf("3", "5") }

        val screen = Robolectric.buildActivity(MyCollectSongListActivity::class.java).setup().get()
        awaitMain { screen.adapter.data.size == 2 }
        screen.mViewBinding.tvEdit.performClick()
        // The row is found by songId, because the collection's order is not assumed here.
        rowView(screen.mViewBinding.rvSongList, screen.adapter.data.indexOfFirst { it.songId == "3" }, R.id.cbSelect).performClick()
        screen.mViewBinding.btnDelete.performClick()
        // The grid's own row for the song, whichever list object it holds by now.
        awaitMain { !grid.songAdapter.value.data.first { it.songId == "3" }.isLikeSelected }
        assertEquals(listOf("5"), collectedIds())
    }

    @Test
    fun playHistoryListsItsRowsAndDeletesTheChosenOnes() {
        val screen = Robolectric.buildActivity(MyPlaySongsListActivity::class.java).setup().get()
        val adapter = screen.adapter.value
        awaitMain { adapter.data.size == 2 }
        screen.mViewBinding.tvEdit.performClick()
        // Select-all covers both seeded songs, so the label counts two.
        screen.mViewBinding.tvSelectAll.performClick()
        assertEquals("删除(2)", screen.mViewBinding.btnDelete.text)
        screen.mViewBinding.btnDelete.performClick()
        idle()
        assertEquals(emptyList<SongList>(), adapter.data)
        // Play history shows the seeded rows, and deleting them empties the collection table as
        // well.
        awaitMain { collectedIds().isEmpty() }
    }
}
