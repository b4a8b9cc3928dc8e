/*
 * A Robolectric test that sets a song as the phone ringtone through the song popup, in two passes
 * over the same popup. In the first pass write-settings is refused, so the confirm dialog must
 * send the user to the system's manage-write-settings page for this package and leave the ringtone
 * setting unset. In the second pass it is granted, so the song must be fetched from the loopback
 * server and become the default ringtone. The order matters, because the first pass proves nothing
 * was set before the second sets it.
 */
package app.dialog

import android.media.RingtoneManager
import android.provider.Settings
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.DialogCommonBinding
import com.evmevex.mfgq.databinding.DialogRingtoneOptionsBinding
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.popup.DeviceMediaStore
import com.evmevex.mfgq.popup.LoopbackSong
import com.evmevex.mfgq.popup.allowWriteSettings
import com.evmevex.mfgq.popup.shownDialog
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.service.withPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WriteSettingsCheckTaskTest {

    @Test
    fun thePhoneRingtoneAsksForWriteSettingsThenIsDownloadedAndSet() = withPlaybackService {
        // Installed before the activity is built, so the whole flow sees it.
        DeviceMediaStore.install()
        val server = LoopbackSong("ringtone bytes".toByteArray())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val song = SongList("Ring song", "Artist", server.url, R.drawable.ic_song_music_1, "music_1.lrc", "ring")
            val popup = LeftToRightPopup(activity, song)
            popup.show()

            // Without the right to change settings, the confirm dialog leads to the system page.
            allowWriteSettings(activity, false)
            popup.binding.ivRingsTone.performClick()
            (shownDialog(activity)!!.binding as DialogRingtoneOptionsBinding).btnSetPhoneRingtone.performClick()
            val ask = shownDialog(activity)!!.binding as DialogCommonBinding
            assertEquals("该功能需要开启修改系统设置权限", ask.tvTitle.text.toString())
            ask.btnConfirm.performClick()
            val settings = shadowOf(activity).nextStartedActivity
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
            assertEquals("package:" + activity.packageName, settings.dataString)
            // Still null here, which shows the refused pass set nothing.
            assertNull(Settings.System.getString(activity.contentResolver, Settings.System.RINGTONE))

            // Granted: the song is fetched into the shared ringtones and becomes the phone's.
            allowWriteSettings(activity, true)
            popup.binding.ivRingsTone.performClick()
            (shownDialog(activity)!!.binding as DialogRingtoneOptionsBinding).btnSetPhoneRingtone.performClick()
            // The fetch finishes later, so the test polls on the main looper until a default
            // ringtone URI appears.
            awaitMain { RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE) != null }
            val uri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)!!
            // Reading the content back through the URI checks that the stored bytes are the
            // server's, not only that some URI was set.
            assertEquals("ringtone bytes", activity.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() })
            // Only the phone ringtone is changed; the alarm default stays null.
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM))
            popup.dismiss()
        } finally {
            server.stop()
        }
    }
}
