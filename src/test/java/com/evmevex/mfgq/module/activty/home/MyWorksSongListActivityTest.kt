/*
 * Runs MyWorksSongListActivity against a record table seeded with works. The tests cover edit
 * mode, single and select-all deletion, playing a row, and leaving edit mode with nothing deleted.
 * Rows are read from the adapter once awaitMain sees them. Each deletion is checked both in the
 * adapter and in the table through recordIds. The delete button's label carries the number of
 * chosen rows in parentheses.
 */
package com.evmevex.mfgq.module.activty.home

import android.view.View
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.ScreenKit.rowView
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.clearTables
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyWorksSongListActivityTest {
    /**
     * Takes the first emission of the record flow, which gives the songIds currently stored.
     */
    private fun recordIds() = runBlocking { MusicRepository.musicRecordDao.getMusicRecordLists().first().map { it.songId } }

    @Test
    fun listsTheWorksPlaysARowAndDeletesTheChosenOnes() {
        LoopbackSongs.install()
        clearTables()
        runBlocking {
            for (id in listOf("w1", "w2", "w3")) {
                MusicRepository.musicRecordDao.insertMusicRecord(
                    MusicRecordEntity("", "作品$id", "我", "https://cdn1.suno.ai/$id.mp3", R.drawable.ic_song_music_4.toString(), "music_4.lrc", id))
            }
        }
        val screen = Robolectric.buildActivity(MyWorksSongListActivity::class.java).setup().get()
        awaitMain { screen.adapter.data.size == 3 }
        val binding = screen.mViewBinding
        val list = binding.rvSongList

        // Entering edit mode shows the delete button, which the last check shows as GONE once
        // everything is deleted.
        binding.tvEdit.performClick()
        assertEquals(View.VISIBLE, binding.btnDelete.visibility)
        rowView(list, 0, R.id.cbSelect).performClick()
        assertEquals("删除(1)", binding.btnDelete.text)
        binding.btnDelete.performClick()
        idle()
        // The adapter drops the row at once, while the table delete is awaited separately below.
        assertEquals(listOf("w2", "w3"), screen.adapter.data.map { it.songId })
        awaitMain { recordIds() == listOf("w2", "w3") }

        // After the first delete the rows are w2 and w3, so position 1 plays w3.
        rowView(list, 1, R.id.ivPlay).performClick()
        assertEquals("w3", screen.playVm.currentSong.value!!.songId)

        binding.tvEdit.performClick()
        // Select-all chooses both remaining rows, so the label counts two.
        binding.tvSelectAll.performClick()
        assertEquals("删除(2)", binding.btnDelete.text)
        binding.btnDelete.performClick()
        awaitMain { recordIds().isEmpty() }
        assertEquals(View.GONE, binding.btnDelete.visibility)
    }

    @Test
    fun leavingEditModeDropsTheChoicesAndDeletingNothingKeepsEveryRow() {
        LoopbackSongs.install()
        clearTables()
        runBlocking {
            MusicRepository.musicRecordDao.insertMusicRecord(
                MusicRecordEntity("", "作品w1", "我", "https://cdn1.suno.ai/w1.mp3", R.drawable.ic_song_music_4.toString(), "music_4.lrc", "w1"))
        }
        val screen = Robolectric.buildActivity(MyWorksSongListActivity::class.java).setup().get()
        awaitMain { screen.adapter.data.size == 1 }
        val binding = screen.mViewBinding
        binding.tvEdit.performClick()
        binding.tvSelectAll.performClick()
        // Leaving edit mode drops the choices made by select-all, so the count in the label goes
        // back to zero.
        binding.tvEdit.performClick()
        assertEquals("删除(0)", binding.btnDelete.text)
        // Deleting with nothing chosen leaves the single row both on screen and in the table.
        binding.tvEdit.performClick()
        binding.btnDelete.performClick()
        idle()
        assertEquals(listOf("w1"), screen.adapter.data.map { it.songId })
        assertEquals(listOf("w1"), recordIds())
    }
}
