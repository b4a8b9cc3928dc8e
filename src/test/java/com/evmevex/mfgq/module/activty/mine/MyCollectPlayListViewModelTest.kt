/*
 * Checks that MyCollectPlayListViewModel.deleteSelectedSongs removes a collected song and posts a
 * MyCollectSongEvent carrying the removed songs. The other song must stay readable through
 * getMusicCollectSongLists. The test class subscribes on the default EventBus only around the
 * delete. It collects events in a list that is safe to append to from whichever thread posts.
 */
package com.evmevex.mfgq.module.activty.mine

import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectPlayListViewModelTest {
    private val events = CopyOnWriteArrayList<MyCollectSongEvent>()

    @Subscribe
    fun onMyCollectSongEvent(event: MyCollectSongEvent) {
        events += event
    }

    @Before
    fun setUp() = clearTables()

    @Test
    fun deletingSelectedSongsLeavesTheRestAndTellsTheLists() {
        val viewModel = MyCollectPlayListViewModel()
        val (first, second) = viewModel.localSongList
        runBlocking {
            first.toggleCollect(true)
            second.toggleCollect(true)
        }
        // Registering after the two collects keeps any events they post out of the list, so single
        // sees only the delete's event.
        EventBus.getDefault().register(this)
        viewModel.deleteSelectedSongs(listOf(first))
        awaitMain { events.isNotEmpty() }
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(first), events.single().songList)

        var collected: List<SongList>? = null
        viewModel.getMusicCollectSongLists { collected = it }
        awaitMain { collected != null }
        // The cover survives the trip through the text column, and a collected song shows as liked.
        assertEquals(listOf(second.copy(isLikeSelected = true)), collected)
    }
}
