package com.evmevex.mfgq.module.activty.mine

import android.view.View
import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.module.activty.deleteAllBut
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyPlaySongsListActivityTest {

    @Before
    fun setUp() = clearTables()

    @Test
    fun thePlayedListShowsItsSongsAndDeletesTheChosenOnes() {
        val songs = MyCollectPlayListViewModel().localSongList.take(3)
        runBlocking { songs.forEach { it.toggleCollect(true) } }
        val activity = Robolectric.buildActivity(MyPlaySongsListActivity::class.java).setup().get()
        val list = activity.mViewBinding.rvSongList
        awaitMain { list.childCount == 3 }

        // Edit, select all, then leave one out: only the chosen rows are deleted.
        with(activity.mViewBinding) { deleteAllBut(1, rvSongList, tvEdit, tvSelectAll, btnDelete) }
        awaitMain { runBlocking { MusicRepository.musicSongDao.getMusicCollectSongLists() }.map { it.songId } == listOf(songs[1].songId) }
        assertEquals(listOf(songs[1].songId), activity.adapter.value.data.map { it.songId })
        assertEquals(View.GONE, activity.mViewBinding.llBtn.visibility)
    }
}
