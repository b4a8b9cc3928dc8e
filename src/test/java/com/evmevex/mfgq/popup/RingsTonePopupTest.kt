package com.evmevex.mfgq.popup

import android.media.RingtoneManager
import android.view.View
import app.home.HomeFragment
import app.home.RingToneListFragment
import com.evmevex.mfgq.R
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
    fun aRingtoneRowOpensThePopupThatPlaysWithLyricsAndSeekAndSetsTheAlarm() = withPlaybackService {
        DeviceMediaStore.install()
        val server = LoopbackSong("alarm bytes".toByteArray())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val home = activity.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
            home.mViewBinding.viewPager2.currentItem = 2
            awaitMain { home.childFragmentManager.fragments.any { it is RingToneListFragment && it.likeAdapter.data.isNotEmpty() } }
            val page = home.childFragmentManager.fragments.filterIsInstance<RingToneListFragment>().single()
            val song = SongList("Ring row", "Artist", server.url, R.drawable.ic_song_music_1, "music_1.lrc", "row")
            page.likeAdapter.setList(listOf(song))
            page.mViewBinding.likeListRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            page.mViewBinding.likeListRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
                .findViewById<View>(R.id.ivRingsSet).performClick()

            val decor = activity.window.decorView as android.view.ViewGroup
            val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<RingsTonePopup>().single()
            awaitMain { popup.binding.lyricBoardView.scrollView.getChildAt(0).let { it is android.view.ViewGroup && it.childCount > 1 } }
            assertEquals("Ring row", popup.binding.tvTitle.text.toString())
            assertEquals(song, popup.playVm.currentSong.value)
            assertTrue(popup.playVm.player.playWhenReady)
            // The seek bar is a percentage of the song.
            popup.playVm.duration.value = 20_000L
            shadowOf(popup.binding.seekBar).onSeekBarChangeListener.onProgressChanged(popup.binding.seekBar, 40, true)
            assertEquals(8_000L, popup.playVm.player.currentPosition)

            allowWriteSettings(activity, true)
            popup.binding.ivRingsTone.performClick()
            (shownDialog(activity)!!.binding as DialogRingtoneOptionsBinding).btnSetAlarmRingtone.performClick()
            awaitMain { RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM) != null }
            val uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM)!!
            assertEquals("alarm bytes", activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() })
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE))
            popup.binding.ivBack.performClick()
            popup.playVm.player.release()
        } finally {
            server.stop()
        }
    }
}
