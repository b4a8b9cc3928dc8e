/*
 * Drives LrcFullActivity, which plays a song under its lyric board while recording the microphone
 * with MediaRecorder. The tests cover loading the raw lyrics, the microphone permission dialog and
 * request, and the countdown before recording. They also cover pausing, the leave confirmation, a
 * take that ends with the song, and singing again. Finishing a take stores a row in the record
 * table and starts PlayActivity on the recorded file. Time on the main looper is advanced with
 * idle, and record taps the record button and waits past the countdown.
 */
package com.evmevex.mfgq.module.activty.sing

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.DialogCommonBinding
import com.evmevex.mfgq.databinding.DialogFilePermissionBinding
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.popup.shownDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LrcFullActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The song's url is a path under the cache directory, and its lrc name matches the raw
     * resource music_1 that the first test reads.
     */
    private val song = SongList("青春的模样", "空抽屉", File(app.cacheDir, "none.mp3").path, R.drawable.ic_song_music_1, "music_1.lrc", "1")

    /**
     * With granted left true, the microphone permission is given before the activity starts, so a
     * record tap goes straight to the countdown.
     */
    private fun open(granted: Boolean = true, sung: SongList = song): LrcFullActivity {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, LrcFullActivity::class.java).putExtra("song_list", sung)
        return Robolectric.buildActivity(LrcFullActivity::class.java, intent).setup().get()
    }

    /**
     * idleFor moves the main looper clock forward by ms and runs every task due in that span; 0
     * runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun record(activity: LrcFullActivity) {
        activity.mViewBinding.btnRecord.performClick()
        // Waiting 3100 ms carries the clock past the countdown, after which recording has begun,
        // as the permission test shows.
        idle(3_100)
    }

    @Test
    fun openingASongShowsItsRawLyricsAndTheyFollowPlayback() {
        val activity = open()
        val raw = app.resources.openRawResource(R.raw.music_1).bufferedReader().readText()
        assertEquals(raw, activity.lrcContent)
        record(activity)
        activity.playVm.seekTo(8_000)
        idle(20)
        assertEquals(1, activity.lyricBoardView.currentLine)
    }

    @Test
    fun recordAsksForTheMicThenCountsDownRecordsAndPausesAndAsksBeforeLeaving() {
        val activity = open(granted = false)
        activity.mViewBinding.btnRecord.performClick()
        val ask = shownDialog(activity)!!.binding as DialogFilePermissionBinding
        assertEquals("该功能需要申请您的\n麦克风权限", ask.tvTitle.text.toString())
        ask.btnConfirm.performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Robolectric does not answer a permission request by itself, so the grant is made on the
        // shadow and the result is delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(View.VISIBLE, activity.mViewBinding.llCountdown.visibility)
        // The countdown is showing, but recording has not begun until it runs out.
        assertFalse(activity.recording)
        idle(3_100)
        assertTrue(activity.recording)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).state)
        // Starting the recording also starts the song.
        assertTrue(activity.playVm.player.playWhenReady)

        // Each tap on recordPlay flips ready, first to true and then back to false.
        activity.mViewBinding.recordPlay.performClick()
        assertTrue(activity.ready)
        activity.mViewBinding.recordPlay.performClick()
        assertFalse(activity.ready)

        // Back during a take shows a confirmation instead of finishing, and confirming it finishes
        // the page and stops recording.
        activity.onBackPressed()
        val leave = shownDialog(activity)!!.binding as DialogCommonBinding
        assertEquals("是否退出录制", leave.tvTitle.text.toString())
        assertFalse(activity.isFinishing)
        leave.btnConfirm.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(activity.recording)
    }

    @Test
    fun aTakeSungToTheSongsEndStopsAndIsCompleteOnce() {
        LoopbackSongs.install()
        val activity = open(sung = song.copy(url = "https://cdn1.suno.ai/end.mp3"))
        var completions = 0
        // Every true emission is counted, so a repeated completion would show up in the final
        // check.
        activity.mViewModel.isCompleteRecord.observeForever { if (it) completions++ }
        record(activity)
        // Seeking to 28000 ms leaves only the tail of the loopback song to play, so its end
        // arrives soon.
        activity.playVm.seekTo(28_000)
        LoopbackSongs.awaitPlayer { completions > 0 }
        assertFalse(activity.recording)
        // The extra 200 ms gives a repeated completion time to fire before the count is checked.
        idle(200)
        assertEquals(1, completions)
    }

    /** Ends the take running on [activity] through the "not finished" dialog's 完成. */
    private fun finishTake(activity: LrcFullActivity) {
        activity.mViewBinding.btnComplete.performClick()
        val notDone = shownDialog(activity)!!.binding as DialogFilePermissionBinding
        assertEquals("歌曲还未录完", notDone.tvTitle.text.toString())
        notDone.btnConfirm.performClick()
    }

    @Test
    fun reSingingDropsTheFinishedTakeAndRecordsANewOne() {
        val activity = open()
        record(activity)
        finishTake(activity)
        // The finished take's file is given content, so its deletion when singing again can be
        // observed.
        val old = File(activity.recordName!!).apply { writeText("take") }
        activity.mViewBinding.recordPlay.performClick()
        val ask = shownDialog(activity)!!.binding as DialogCommonBinding
        assertEquals("你要重唱这首歌吗？", ask.tvTitle.text.toString())
        ask.btnConfirm.performClick()
        // Confirming the dialog deletes the old file at once, and a new countdown follows.
        assertFalse(old.exists())
        idle(3_100)
        assertTrue(activity.recording)
        // The new take is written under a different file name.
        assertTrue(activity.recordName != old.path)
    }

    @Test
    fun finishingATakeSavesItAsAWorkAndPlaysItBack() {
        clearTables()
        val activity = open()
        record(activity)
        activity.playVm.seekTo(8_000)
        finishTake(activity)
        assertFalse(activity.recording)
        assertEquals(true, activity.mViewModel.isCompleteRecord.value)

        activity.mViewBinding.btnComplete.performClick()
        var started: Intent? = null
        // The loop sleeps the real thread as well as draining the looper, polling up to 500 times
        // 10 ms apart. Work that finishes on other threads can then post the activity start.
        for (i in 0 until 500) {
            Thread.sleep(10)
            idle()
            started = shadowOf(activity).nextStartedActivity ?: continue
            break
        }
        assertNotNull(started)
        val take = started!!.getSerializableExtra("song_list") as SongList
        assertEquals(activity.recordName, take.localPath)
        val row = runBlocking { MusicRepository.musicRecordDao.getMusicRecordLists().first() }.single()
        assertEquals(activity.recordName, row.localPath)
        assertEquals("1", row.songId)
        assertEquals("[00:02.00]操场边的风吹过旧球鞋\n[00:07.50]我们把名字写在课桌边", row.lrc)
        assertTrue(activity.isFinishing)

        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it: here a 20000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.localPath), ShadowMediaPlayer.MediaInfo(20_000, 0))
        // PlayActivity is built from the very intent that was started, so it receives the take as
        // its song_list extra.
        val play = Robolectric.buildActivity(PlayActivity::class.java, started).setup().get()
        idle()
        assertTrue(play.player.isPlaying)
        assertEquals(DataSource.toDataSource(take.localPath), shadowOf(play.player).dataSource)
    }
}
