package com.evmevex.mfgq.module.activty.home

import android.view.View
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.deleteAllBut
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyWorksSongListActivityTest {

    @Before
    fun setUp() = clearTables()

    @Test
    fun myWorksListTheRecordsPlayOneAndDeleteTheChosenOnes() {
        val songs = MyWorksListViewModel().localSongList.take(2)
        runBlocking {
            MusicRepository.musicRecordDao.insertMusicRecordList(songs.map {
                MusicRecordEntity("/records/${it.songId}.aac", it.title, it.artist, it.url, it.pic.toString(), it.lrc, it.songId)
            })
        }
        val activity = Robolectric.buildActivity(MyWorksSongListActivity::class.java).setup().get()
        val list = activity.mViewBinding.rvSongList
        awaitMain { list.childCount == 2 }
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

        // A row plays its recording.
        row(0).findViewById<View>(R.id.ivPlay).performClick()
        assertEquals(songs[0].songId, activity.playVm.currentSong.value!!.songId)
        assertEquals("/records/1.aac", activity.playVm.player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Edit, select all, then leave one out: only the chosen rows are deleted.
        with(activity.mViewBinding) { deleteAllBut(1, rvSongList, tvEdit, tvSelectAll, btnDelete) }
        awaitMain { runBlocking { MusicRepository.musicRecordDao.getMusicRecordLists().first() }.map { it.songId } == listOf(songs[1].songId) }
        assertEquals(listOf(songs[1].songId), activity.adapter.data.map { it.songId })
    }
}
