/*
 * Robolectric tests of the home screen's four tabs and their pages, each run inside
 * withPlaybackService and started through start. Before each test, LoopbackSongs sends song
 * requests to a local server and clearTables empties the database, so the collection starts empty
 * and collectedIds shows only what that test liked. Tests find pages with page and rows with
 * rowView. startedSong reads back a screen opened from a row and also checks which activity was
 * launched.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.collectedIds
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.ScreenKit.rowView
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.home.HistorySearchListActivity
import com.evmevex.mfgq.module.activty.home.PlaylistDetailActivity
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.popup.RingsTonePopup
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment
    /**
     * The ids the built-in lists must show at first, "1" to "10" in that order.
     */
    private val builtInIds = (1..10).map { it.toString() }

    @Before
    fun openHome() {
        LoopbackSongs.install()
        clearTables()
    }

    private fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles first, so work posted during setup runs before the fragment list is read.
        idle()
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
    }

    /**
     * Finds the page by type among home's child fragments; first() throws if no such page exists
     * yet.
     */
    private inline fun <reified T> page(): T = home.childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun startedSong(activity: Class<*>): SongList {
        // nextStartedActivity removes the intent it returns, so each launch is read only once.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(activity.name, intent.component!!.className)
        return intent.getSerializableExtra("song_list") as SongList
    }

    @Test
    fun fourTabsOverThePagesAndTheSearchBarOpensSearch() = withPlaybackService {
        start()
        val tabs = home.mViewBinding.tabLayout
        assertEquals(listOf("推荐", "歌单", "铃声", "作品"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_text).text })
        // Tab 3 is the works page, where the search bar is hidden; selecting tab 1 shows it again.
        tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, home.mViewBinding.viewPager2.currentItem)
        assertEquals(View.GONE, home.mViewBinding.searchBar.visibility)
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(View.VISIBLE, home.mViewBinding.searchBar.visibility)
        home.mViewBinding.searchBar.performClick()
        assertEquals(HistorySearchListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun recommendShowsTheSongsPlaysLikesAndOpensTheSingScreen() = withPlaybackService {
        start()
        val recommend = page<RecommendFragment>()
        assertEquals(builtInIds, recommend.songCardAdapter.data.map { it.songId })
        assertEquals(builtInIds, recommend.songListAdapter.data.map { it.songId })
        val list = recommend.mViewBinding.songListRecyclerView
        // Rows follow builtInIds, so row 3 holds song "4" and the play button starts that song.
        rowView(list, 3, R.id.ivPlay).performClick()
        assertEquals("4", recommend.playVm.currentSong.value!!.songId)
        assertTrue(recommend.playVm.player.playWhenReady)
        rowView(recommend.mViewBinding.songCardRecyclerView, 5, 0).performClick()
        assertEquals("6", recommend.playVm.currentSong.value!!.songId)
        rowView(list, 2, R.id.ivLike).performClick()
        // The like is written to the database, so the test waits on the main looper until the
        // collection holds only song "3".
        awaitMain { collectedIds() == listOf("3") }
        assertTrue(rowView(list, 2, R.id.ivLike).isSelected)
        rowView(list, 1, R.id.tv_goSing).performClick()
        assertEquals("2", startedSong(LrcFullActivity::class.java).songId)
    }

    @Test
    fun theSongGridShufflesLikesAndOpensPlaylistDetail() = withPlaybackService {
        start()
        val grid = page<SongListFragment>()
        val songs = grid.songAdapter.value.data
        assertEquals(builtInIds, songs.map { it.songId })
        grid.mViewBinding.refresh.performClick()
        // After refresh the same ten ids remain, but no longer in their first order.
        assertEquals(builtInIds.toSet(), songs.map { it.songId }.toSet())
        assertNotEquals(builtInIds, songs.map { it.songId })
        val list = grid.mViewBinding.songItemRecyclerView
        rowView(list, 0, R.id.ivFavorite).performClick()
        // songs is the adapter's own list, read after the shuffle, so index 0 is whatever song now
        // sits first.
        awaitMain { collectedIds() == listOf(songs[0].songId) }
        // An id of 0 makes rowView return the row itself, so this clicks the whole row.
        rowView(list, 1, 0).performClick()
        assertEquals(songs[1].songId, startedSong(PlaylistDetailActivity::class.java).songId)
    }

    @Test
    fun ringtonesListBothListsAndTheRingtoneButtonOpensThePopupThatPlays() = withPlaybackService {
        start()
        val rings = page<RingToneListFragment>()
        assertEquals(builtInIds, rings.likeAdapter.data.map { it.songId })
        assertEquals(builtInIds, rings.hotAdapter.data.map { it.songId })
        rowView(rings.mViewBinding.hotListRecyclerView, 4, R.id.ivRingsSet).performClick()
        // popups walks the window's view tree, and single() requires exactly one RingsTonePopup to
        // be attached.
        val popup = popups(main.window.decorView).single()
        assertEquals("5", popup.songList.songId)
        assertEquals("5", rings.playVm.currentSong.value!!.songId)
        // The main looper is idled before the popup's title is compared with the current song.
        idle()
        assertEquals(rings.playVm.currentSong.value!!.title, popup.binding.tvTitle.text.toString())
    }

    /**
     * Searches the view tree depth first and collects each RingsTonePopup; it does not look for
     * further popups inside one it has found.
     */
    private fun popups(view: View): List<RingsTonePopup> = when (view) {
        is RingsTonePopup -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { popups(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun worksShowTheRecordingsWithTheirLikesShuffleAndLike() = withPlaybackService {
        val pic = R.drawable.ic_song_music_3.toString()
        // Two recordings are stored before the screen starts, and only w2 also gets a song row;
        // the test expects w2 alone to show as liked.
        runBlocking {
            for (id in listOf("w1", "w2")) {
                MusicRepository.musicRecordDao.insertMusicRecord(MusicRecordEntity("", "作品$id", "我", "https://cdn1.suno.ai/$id.mp3", pic, "music_3.lrc", id))
            }
            MusicRepository.musicSongDao.insertMusicSong(MusicSongEntity("", "作品w2", "我", "https://cdn1.suno.ai/w2.mp3", pic, "music_3.lrc", "w2", "1"))
        }
        start()
        val works = page<WorklistDetailFragment>()
        // The recordings load asynchronously, so the test waits for both rows.
        awaitMain { works.adapter.data.size == 2 }
        assertEquals(mapOf("w1" to false, "w2" to true), works.adapter.data.associate { it.songId to it.isLikeSelected })
        works.mViewBinding.moreBtn.performClick()
        assertEquals(setOf("w1", "w2"), works.adapter.data.map { it.songId }.toSet())
        // The row index is looked up after the shuffle, since moreBtn may have moved w1.
        rowView(works.mViewBinding.rvSongList, works.adapter.data.indexOfFirst { it.songId == "w1" }, R.id.ivFavorite).performClick()
        // Liking w1 adds it beside the pre-stored w2, so the expected set holds both.
        awaitMain { collectedIds().toSet() == setOf("w1", "w2") }
    }
}
