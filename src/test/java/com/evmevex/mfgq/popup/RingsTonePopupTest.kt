/*
 * Opens RingsTonePopup for a song served over loopback and checks that it plays with its lyrics
 * laid out. It also checks that the seek bar maps its progress onto the duration, and that the
 * ringtone options dialog stores the served bytes as the alarm sound only. DeviceMediaStore is
 * installed first, so media store inserts and RingtoneManager's lookups resolve to files that can
 * be read back.
 */
package com.evmevex.mfgq.popup

import android.media.RingtoneManager
import com.evmevex.mfgq.R
import com.lxj.xpopup.core.PopupInfo
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.DialogRingtoneOptionsBinding
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.service.withPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RingsTonePopupTest {

    @Test
    fun theRingtonePopupPlaysWithLyricsAndSeekAndSetsTheAlarm() = withPlaybackService {
        DeviceMediaStore.install()
        // The served body is a known short text, so the stored ringtone can be compared byte for
        // byte.
        val server = LoopbackSong("alarm bytes".toByteArray())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val song = SongList("Ring song", "Artist", server.url, R.drawable.ic_song_music_1, "music_1.lrc", "row")
            // The ringtone list's button opens it so (HomeFragmentTest).
            val popup = RingsTonePopup(activity, song).apply { popupInfo = PopupInfo() }
            popup.show()
            // Playback has reached the lyrics once the lyric board's scroll content is a ViewGroup
            // with more than one child.
            awaitMain { popup.binding.lyricBoardView.scrollView.getChildAt(0).let { it is android.view.ViewGroup && it.childCount > 1 } }
            assertEquals("Ring song", popup.binding.tvTitle.text.toString())
            assertEquals(song, popup.playVm.currentSong.value)
            assertTrue(popup.playVm.player.playWhenReady)
            // The seek bar is a percentage of the song.
            popup.playVm.duration.value = 20_000L
            // With a duration of 20 000 ms, a user change to 40 moves the player to 40% of it: 20
            // 000 × 40 / 100 = 8 000 ms.
            shadowOf(popup.binding.seekBar).onSeekBarChangeListener.onProgressChanged(popup.binding.seekBar, 40, true)
            assertEquals(8_000L, popup.playVm.player.currentPosition)

            // The write-settings app op is granted, so Settings.System.canWrite holds when the
            // alarm is set.
            allowWriteSettings(activity, true)
            popup.binding.ivRingsTone.performClick()
            (shownDialog(activity)!!.binding as DialogRingtoneOptionsBinding).btnSetAlarmRingtone.performClick()
            // The default alarm uri is written off the main thread, so it is polled while the
            // looper runs.
            awaitMain { RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM) != null }
            val uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM)!!
            // The uri must read back exactly the bytes the loopback server sent.
            assertEquals("alarm bytes", activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() })
            // Only the alarm type is set; the phone ringtone stays unset.
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE))
            popup.binding.ivBack.performClick()
            popup.playVm.player.release()
        } finally {
            // The loopback server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
