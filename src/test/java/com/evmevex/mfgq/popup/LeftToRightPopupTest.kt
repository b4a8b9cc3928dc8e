/*
 * Drives LeftToRightPopup over a MainActivity whose play view model holds the popup's song. The
 * first test checks title and artist, a like that marks the current song and writes a collect row,
 * and the playlist button stepping the repeat mode and then shuffle. It also checks that the
 * lyrics button hides the lyric board and that back removes the popup. The second test serves 2048
 * bytes over loopback, confirms the download dialog, and waits until the label changes and the
 * stored file has the full length. Each test clears the tables first and releases the player at
 * the end.
 */
package com.evmevex.mfgq.popup

import android.os.Looper
import android.view.View
import androidx.media3.common.Player
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import dialog.DialogBuilder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeftToRightPopupTest {

    @Test
    fun theFullPlayerShowsTheSongAndItsButtonsLikeChangeModeHideLyricsAndClose() = withPlaybackService {
        clearTables()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = activity.playVm
        // The last argument is the song id that the collect row is later matched by.
        val song = SongList("Popup song", "Popup artist", "file:///nowhere/popup.mp3", R.drawable.ic_song_music_1, "music_1.lrc", "popup")
        // The list is set before the current song, so the player has a queue containing it.
        vm.setSongList(listOf(song))
        vm.setSong(song)
        val popup = LeftToRightPopup(activity, song)
        popup.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Popup song", popup.binding.tvTitle.text.toString())
        assertEquals("Popup artist", popup.binding.tvArtist.text.toString())

        popup.binding.llLike.performClick()
        assertTrue(vm.currentSong.value!!.isLikeSelected)
        // The collect row is written off the main thread, so the DAO is polled while the looper
        // runs.
        awaitMain { runBlocking { MusicRepository.musicSongDao.getMusicCollectSongLists() }.any { it.songId == "popup" } }

        // The list loop is the start; the button goes to one song, then to shuffle.
        popup.binding.ivPlaylist.performClick()
        assertEquals(Player.REPEAT_MODE_ONE, vm.player.repeatMode)
        popup.binding.ivPlaylist.performClick()
        assertTrue(vm.player.shuffleModeEnabled)

        popup.binding.ivLyricsPanel.performClick()
        assertEquals(View.INVISIBLE, popup.binding.lyricBoardView.visibility)

        popup.binding.ivBack.performClick()
        // The simulated clock moves two seconds so delayed dismissal work runs before the popup's
        // parent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(popup.parent)
        vm.player.release()
    }

    @Test
    fun theDownloadButtonAsksFirstThenKeepsTheSongAndShowsItDownloaded() = withPlaybackService {
        clearTables()
        // The body is 2048 bytes cycling 0 to 255, so the stored file's length can be checked
        // exactly.
        val server = LoopbackSong(ByteArray(2048) { it.toByte() })
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // An empty lyric name is passed, because this test only covers downloading.
            val song = SongList("Kept song", "Kept artist", server.url, R.drawable.ic_song_music_2, "", "kept")
            activity.playVm.setSong(song)
            val popup = LeftToRightPopup(activity, song)
            popup.show()
            ScreenKit.idle()
            // Before any download the label shows its not-yet-downloaded text.
            assertEquals("下载", popup.binding.tvDownload.text.toString())

            popup.binding.llDownload.performClick()
            ScreenKit.idle()
            // single() requires exactly one DialogBuilder, the confirmation asked before
            // downloading.
            val ask = activity.supportFragmentManager.fragments.filterIsInstance<DialogBuilder>().single()
            ask.requireDialog().findViewById<View>(R.id.btnConfirm).performClick()
            awaitMain { popup.binding.tvDownload.text.toString() == "已下载" }
            val row = runBlocking { MusicRepository.musicSongDao.getMusicDownloadSongBySongId("kept") }!!
            // The file at the row's localPath must hold every served byte: 2048 in, 2048 on disk.
            assertEquals(2048L, File(row.localPath).length())
            assertTrue(popup.isDownloaded)
            activity.playVm.player.release()
        } finally {
            server.stop()
        }
    }
}
