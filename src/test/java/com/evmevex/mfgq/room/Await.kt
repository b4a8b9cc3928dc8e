package com.evmevex.mfgq.room

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds; database work lands there from other threads. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Empties both tables: the database outlives each test in Robolectric's sandbox. */
fun clearTables() {
    runBlocking {
        MusicRepository.musicRecordDao.deleteAllMusicRecords()
        MusicRepository.musicSongDao.deleteMusicSongList(MusicRepository.musicSongDao.getMusicCollectSongLists())
    }
}
