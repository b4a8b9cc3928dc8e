/*
 * Robolectric tests of the Mine page, the third tab of MainActivity. They cover its counts of
 * liked songs and works, the rows that open other pages, the user name, version and playlist list,
 * and the avatar pick with its gallery permission. minePage starts the activity inside
 * withPlaybackService and hands each test the page once the tab has settled. tapAvatarAndAnswer
 * plays the permission exchange by hand, since Robolectric shows no system dialog. Each count is
 * read from the first TextView child of its row and awaited on the main thread, because the page
 * fills the counts after it starts.
 */
package mine

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.widget.TextView
import app.ui.adapter.MinePlaylistAdapter
import com.evmevex.mfgq.R
import com.evmevex.mfgq.ScreenKit.idle
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import com.evmevex.mfgq.web.AgreementActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import util.SpUtil
import util.savedAvatar

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /** Starts the app's main screen and shows its third tab, the Mine page. */
    private fun minePage(block: (MainActivity, MineFragment) -> Unit) = withPlaybackService {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 2 is the Mine tab. false switches without the scroll animation, and idle lets the
        // pager attach the fragment before it is looked up.
        main.mViewBinding.viewPager.setCurrentItem(2, false)
        idle()
        block(main, main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first())
    }

    private fun startedBy(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun theCountsFollowTheStoreAndTheRowsOpenTheirPages() {
        // Empties the tables so that the counts come only from the rows inserted here.
        clearTables()
        val pic = R.drawable.ic_song_music_1.toString()
        runBlocking {
            // One song entity and one record entity; the test expects each to count once, in the
            // like row and the work row respectively.
            MusicRepository.musicSongDao.insertMusicSong(MusicSongEntity("", "歌", "我", "https://cdn1.suno.ai/a.mp3", pic, "music_1.lrc", "a", "1"))
            MusicRepository.musicRecordDao.insertMusicRecord(MusicRecordEntity("", "作品1", "我", "https://cdn1.suno.ai/w1.mp3", pic, "music_1.lrc", "w1"))
        }
        minePage { main, mine ->
            val binding = mine.mViewBinding
            awaitMain { (binding.llLike.getChildAt(0) as TextView).text == "1" && (binding.llWork.getChildAt(0) as TextView).text == "1" }
            runBlocking {
                // A work added while the page is open must raise the work count to 2 without
                // reopening the page.
                MusicRepository.musicRecordDao.insertMusicRecord(MusicRecordEntity("", "作品2", "我", "https://cdn1.suno.ai/w2.mp3", pic, "music_1.lrc", "w2"))
            }
            awaitMain { (binding.llWork.getChildAt(0) as TextView).text == "2" }

            // Both agreement rows open AgreementActivity; they differ only in the title and asset
            // file passed as extras.
            for ((row, title, asset) in listOf(Triple(binding.llPrivacyPolicy, "隐私协议", "index.html"), Triple(binding.llUserAgreement, "用户协议", "user_agreement.html"))) {
                row.performClick()
                val page = startedBy(main)
                assertEquals(AgreementActivity::class.java.name, page.component!!.className)
                assertEquals(title, page.getStringExtra("extra_page_title"))
                assertEquals(asset, page.getStringExtra("extra_asset_path"))
            }
            binding.llFeedback.performClick()
            assertEquals(FeedbackActivity::class.java.name, startedBy(main).component!!.className)
            binding.llLike.performClick()
            assertEquals(MyCollectSongListActivity::class.java.name, startedBy(main).component!!.className)
            binding.llWork.performClick()
            assertEquals(MyWorksSongListActivity::class.java.name, startedBy(main).component!!.className)
            binding.llContact.performClick()
            // The contact row opens no page; it shows its contact text as a toast.
            assertEquals(mine.getString(R.string.mine_contact_value), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun thePageShowsTheUserThePlaylistsAndTheVersion() {
        // The user name shown on the page is the device's ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        minePage { _, mine ->
            val binding = mine.mViewBinding
            assertEquals("a1b2c3d4", binding.tvUserName.text)
            assertEquals("1.0", binding.tvVersion.text)
            val rows = binding.rvPlaylist
            assertEquals(3, rows.childCount)
            // The swiped-open delete button takes its row away.
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnDelete).performClick()
            // idle lets the removal reach the adapter before the remaining names are read.
            idle()
            // The first playlist is gone, and the other two keep their order.
            assertEquals(listOf("英文热歌 | 旋律", "古风唯美 | 超好听"), (rows.adapter as MinePlaylistAdapter).data.map { it.name })
        }
    }

    /** Taps the avatar and answers the gallery permission dialog that Android shows. */
    private fun tapAvatarAndAnswer(main: MainActivity, mine: MineFragment, granted: Boolean) {
        mine.mViewBinding.ivAvatar.performClick()
        idle()
        // The page must ask for READ_MEDIA_IMAGES and nothing else.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // Cleared so that startedBy afterwards sees only what the answer itself starts.
        shadowOf(main).clearNextStartedActivities()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Granting the permission in the application too makes any later permission check by the
        // page agree with the result delivered below.
        if (granted) shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The result is delivered by hand, with the request's own code and permission array.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    @Test
    fun aGrantedAvatarPickIsKeptAndShown() = minePage { main, mine ->
        tapAvatarAndAnswer(main, mine, granted = true)
        // A granted permission must open the picture selector.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, startedBy(main).component!!.className)

        // The picker hands back the chosen image.
        val image = File.createTempFile("avatar", ".png")
        // A real 40 × 30 PNG, so that the page can decode the picked file into a bitmap.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia().apply { path = image.path; realPath = image.path }
        // Calls the selector's result listener directly, as the picker would when it returns.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        assertEquals(image.path, SpUtil.mmkv!!.savedAvatar())
        // The image appears only after it has loaded, so the check waits on the main thread for a
        // BitmapDrawable.
        awaitMain { mine.mViewBinding.ivAvatar.drawable is BitmapDrawable }
    }

    @Test
    fun aDeniedAvatarPermissionSaysSo() = minePage { main, mine ->
        // Android would ask again: the denial is not for good.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true)
        tapAvatarAndAnswer(main, mine, granted = false)
        // A denial that Android would ask about again shows this toast and starts nothing.
        assertEquals("权限被拒绝，无法选择头像", ShadowToast.getTextOfLatestToast())
        assertEquals(null, startedBy(main))
    }

    @Test
    fun anAvatarPermissionDeniedForGoodOpensTheAppSettings() = minePage { main, mine ->
        tapAvatarAndAnswer(main, mine, granted = false)
        // Without the rationale flag the denial counts as final: a toast, then the app's own
        // details page in the system settings, addressed by a package: URI.
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast())
        val settings = startedBy(main)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + main.packageName, settings.dataString)
    }
}
