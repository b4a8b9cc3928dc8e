/*
 * Opens PlaylistDetailActivity with the second built-in song passed as the song_list extra. It
 * then checks the header and the ten-row list, plays a row, likes a row and uses play all.
 * Playback goes through screen.playVm, whose queue is the whole list. A like is confirmed by
 * collectedIds reading the collection table.
 */
package com.evmevex.mfgq.module.activty.home

import android.content.Intent
import android.widget.TextView
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.collectedIds
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.ScreenKit.rowView
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.module.fragment.home.HomeViewModel
import com.evmevex.mfgq.room.clearTables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistDetailActivityTest {
    @Test
    fun showsTheSongItWasOpenedWithPlaysARowLikesAndPlaysAll() {
        LoopbackSongs.install()
        clearTables()
        val opened = HomeViewModel().localSongList[1]
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaylistDetailActivity::class.java).putExtra("song_list", opened)
        val screen = Robolectric.buildActivity(PlaylistDetailActivity::class.java, intent).setup().get()
        idle()
        val view = screen.mViewBinding.root
        assertEquals(opened.title, view.findViewById<TextView>(R.id.tv_title).text)
        // The count label and the adapter both report ten songs.
        assertEquals("共10首", view.findViewById<TextView>(R.id.tvCount).text)
        assertEquals(10, screen.songAdapter.data.size)

        val list = screen.mViewBinding.rvSongList
        // Rows are zero-based: row 4 holds songId 5 and row 6 holds songId 7, as the checks that
        // follow confirm.
        rowView(list, 4, R.id.ivPlay).performClick()
        assertEquals("5", screen.playVm.currentSong.value!!.songId)
        assertEquals(10, screen.playVm.songList.size)
        rowView(list, 6, R.id.ivFavorite).performClick()
        awaitMain { collectedIds() == listOf("7") }

        screen.mViewBinding.btnPlayAll.performClick()
        // Play all starts from the song that the screen was opened with and keeps all ten songs in
        // the queue.
        assertEquals(opened.songId, screen.playVm.currentSong.value!!.songId)
        assertEquals(10, screen.playVm.songList.size)
        // playWhenReady shows that playback was requested, without waiting for audio.
        assertTrue(screen.playVm.player.playWhenReady)
    }
}
