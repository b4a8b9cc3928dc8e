package com.evmevex.mfgq

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.session.MediaSessionService
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.service.PlaybackService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Test helpers shared by the screen tests: run posted work, lay a list out, wait, empty the store. */
object ScreenKit {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays [list] out on a tall screen, so every row has a view holder. */
    fun rows(list: RecyclerView): RecyclerView {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list
    }

    /** The view [id] of the row at [position] of [list]. */
    fun rowView(list: RecyclerView, position: Int, id: Int): View =
        rows(list).findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == 0) it else it.findViewById(id) }

    /** Runs posted work until [check] holds; database work runs on other threads. */
    fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (check()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The database outlives a test in this JVM: each test starts with no works and no collection. */
    fun clearMusicStore() = runBlocking {
        MusicRepository.musicRecordDao.deleteAllMusicRecords()
        MusicRepository.musicSongDao.deleteMusicSongList(MusicRepository.musicSongDao.getMusicCollectSongLists())
    }

    private var playbackService: ServiceController<PlaybackService>? = null

    /**
     * MainActivity's media controller binds PlaybackService: hands it the service's own binder. The
     * last test's service is destroyed first, as media sessions are kept by id for the whole JVM.
     */
    fun bindPlaybackService() {
        playbackService?.destroy()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PlaybackService::class.java).create().also { playbackService = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlaybackService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
    }

    fun collectedIds(): List<String> = runBlocking { MusicRepository.musicSongDao.getMusicCollectSongLists().map { it.songId } }
}
