package com.evmevex.mfgq.module.activty.mine

import android.view.View
import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.R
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
class MyCollectSongListActivityTest {

    @Before
    fun setUp() = clearTables()

    @Test
    fun myCollectionListsTheLikedSongsPlaysOneAndDeletesTheChosenOnes() {
        val songs = MyCollectPlayListViewModel().localSongList.take(2)
        runBlocking { songs.forEach { it.toggleCollect(true) } }
        val activity = Robolectric.buildActivity(MyCollectSongListActivity::class.java).setup().get()
        val list = activity.mViewBinding.rvSongList
        awaitMain { list.childCount == 2 }
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

        row(1).findViewById<View>(R.id.ivPlay).performClick()
        assertEquals(songs[1].songId, activity.playVm.currentSong.value!!.songId)
        assertEquals(songs[1].url, activity.playVm.player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Edit, select all, then leave one out: only the chosen rows are deleted.
        with(activity.mViewBinding) { deleteAllBut(0, rvSongList, tvEdit, tvSelectAll, btnDelete) }
        awaitMain { runBlocking { MusicRepository.musicSongDao.getMusicCollectSongLists() }.map { it.songId } == listOf(songs[0].songId) }
        assertEquals(listOf(songs[0].songId), activity.adapter.data.map { it.songId })
    }
}
