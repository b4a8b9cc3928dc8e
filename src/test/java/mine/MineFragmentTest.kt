package mine

import android.widget.TextView
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.ScreenKit.waitUntil
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import com.evmevex.mfgq.web.AgreementActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun theCountsFollowTheStoreAndTheRowsOpenTheirPages() = withPlaybackService {
        clearTables()
        val pic = R.drawable.ic_song_music_1.toString()
        runBlocking {
            MusicRepository.musicSongDao.insertMusicSong(MusicSongEntity("", "歌", "我", "https://cdn1.suno.ai/a.mp3", pic, "music_1.lrc", "a", "1"))
            MusicRepository.musicRecordDao.insertMusicRecord(MusicRecordEntity("", "作品1", "我", "https://cdn1.suno.ai/w1.mp3", pic, "music_1.lrc", "w1"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mViewBinding.viewPager.setCurrentItem(2, false)
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        val binding = mine.mViewBinding
        waitUntil { (binding.llLike.getChildAt(0) as TextView).text == "1" && (binding.llWork.getChildAt(0) as TextView).text == "1" }
        runBlocking {
            MusicRepository.musicRecordDao.insertMusicRecord(MusicRecordEntity("", "作品2", "我", "https://cdn1.suno.ai/w2.mp3", pic, "music_1.lrc", "w2"))
        }
        waitUntil { (binding.llWork.getChildAt(0) as TextView).text == "2" }

        val started = shadowOf(main)
        binding.llPrivacyPolicy.performClick()
        assertEquals("index.html", started.nextStartedActivity.also {
            assertEquals(AgreementActivity::class.java.name, it.component!!.className)
        }.getStringExtra("extra_asset_path"))
        binding.llFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, started.nextStartedActivity.component!!.className)
        binding.llLike.performClick()
        assertEquals(MyCollectSongListActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
