/*
 * A Robolectric test of a download that the server refuses. The popup's download button leads
 * through the file-permission dialog to the downloading dialog, which is cancelled while the
 * loopback server still holds the request. Counting down the server's latch then lets the 404
 * reply through. The test checks that the failure is toasted, that the label reads as before, and
 * that no database row or music file is left.
 */
package app.dialog

import android.os.Environment
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.DialogDownloadingBinding
import com.evmevex.mfgq.databinding.DialogFilePermissionBinding
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.popup.LoopbackSong
import com.evmevex.mfgq.popup.shownDialog
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch

/** The kept download itself is in LeftToRightPopupTest; here the downloading dialog and a refused fetch. */
@RunWith(RobolectricTestRunner::class)
class DownloadStateUpdaterTest {

    @Test
    fun theDownloadingDialogCancelsAndAFailedFetchKeepsNothingAndSaysWhy() = withPlaybackService {
        clearTables()
        // The latch holds the 404 reply back until release is counted down, so the downloading
        // dialog is still up when cancel is clicked.
        val server = LoopbackSong("gone".toByteArray(), CountDownLatch(1), status = 404)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val song = SongList("Missing song", "Artist", server.url, R.drawable.ic_song_music_1, "music_1.lrc", "missing")
            val popup = LeftToRightPopup(activity, song)
            popup.show()
            popup.binding.llDownload.performClick()
            (shownDialog(activity)!!.binding as DialogFilePermissionBinding).btnConfirm.performClick()
            // The fetch waits on the server: the downloading dialog is up, and cancel closes it.
            (shownDialog(activity)!!.binding as DialogDownloadingBinding).btnCancel.performClick()
            assertNull(shownDialog(activity))

            // Cancel's own toast is a hidden blank string; the reason comes after it.
            assertEquals(1, ShadowToast.shownToastCount())
            server.release.countDown()
            // The second toast comes from the fetch failing after the release, so its count is
            // awaited on the main looper rather than read at once.
            awaitMain { ShadowToast.shownToastCount() == 2 }
            assertEquals("HTTP 404 for ${server.url}", ShadowToast.getTextOfLatestToast())
            assertEquals("下载", popup.binding.tvDownload.text.toString())
            assertEquals(false, popup.isDownloaded)
            // The dao call suspends, hence runBlocking; null means no download row was stored for
            // this song id.
            assertNull(runBlocking { MusicRepository.musicSongDao.getMusicDownloadSongBySongId("missing") })
            assertFalse(File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "missing.mp3").exists())
            popup.dismiss()
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running into the
            // next test.
            server.stop()
        }
    }
}
