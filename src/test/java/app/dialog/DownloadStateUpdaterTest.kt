package app.dialog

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
import android.os.Environment
import java.io.File
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class DownloadStateUpdaterTest {

    @Test
    fun downloadAsksThenFetchesTheSongKeepsItAndRelabels() = withPlaybackService {
        clearTables()
        val server = LoopbackSong("ID3 song bytes".toByteArray(), CountDownLatch(1))
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val song = SongList("Download song", "Artist", server.url, R.drawable.ic_song_music_1, "music_1.lrc", "dl")
            activity.playVm.setSongList(listOf(song))
            activity.playVm.setSong(song)
            val popup = LeftToRightPopup(activity, song)
            popup.show()
            awaitMain { popup.binding.tvDownload.text.toString() == "下载" }

            popup.binding.llDownload.performClick()
            (shownDialog(activity)!!.binding as DialogFilePermissionBinding).btnConfirm.performClick()
            // The fetch waits on the server: the downloading dialog is up, and cancel closes it.
            val downloading = shownDialog(activity)!!
            (downloading.binding as DialogDownloadingBinding).btnCancel.performClick()
            assertNull(shownDialog(activity))

            server.release.countDown()
            awaitMain { popup.binding.tvDownload.text.toString() == "已下载" }
            assertEquals(true, popup.started)
            val row = runBlocking { MusicRepository.musicSongDao.getMusicDownloadSongBySongId("dl") }!!
            assertEquals("ID3 song bytes", File(row.localPath).readText())
            // A second tap knows the song is there and fetches nothing.
            popup.binding.llDownload.performClick()
            assertNull(shownDialog(activity))
            popup.dismiss()
            activity.playVm.player.release()
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailedFetchKeepsNoFileNorRowAndSaysWhy() = withPlaybackService {
        clearTables()
        val server = LoopbackSong("gone".toByteArray(), status = 404)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val song = SongList("Missing song", "Artist", server.url, R.drawable.ic_song_music_1, "music_1.lrc", "missing")
            val popup = LeftToRightPopup(activity, song)
            popup.show()
            popup.binding.llDownload.performClick()
            (shownDialog(activity)!!.binding as DialogFilePermissionBinding).btnConfirm.performClick()
            awaitMain { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("HTTP 404 for ${server.url}", ShadowToast.getTextOfLatestToast())
            assertNull(shownDialog(activity))
            assertEquals("下载", popup.binding.tvDownload.text.toString())
            assertEquals(false, popup.started)
            assertNull(runBlocking { MusicRepository.musicSongDao.getMusicDownloadSongBySongId("missing") })
            assertFalse(File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "missing.mp3").exists())
            popup.dismiss()
        } finally {
            server.stop()
        }
    }
}
