package mine

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.home.MyWorksSongListActivity
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity
import com.evmevex.mfgq.module.activty.mine.MyCollectSongListActivity
import com.evmevex.mfgq.module.fragment.mine.MineViewModel
import com.evmevex.mfgq.module.main.MainActivity
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.awaitMain
import com.evmevex.mfgq.room.clearTables
import com.evmevex.mfgq.service.withPlaybackService
import com.evmevex.mfgq.web.AgreementActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.SpUtil
import util.b

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Before
    fun setUp() = clearTables()

    /** Starts the app's main screen and shows its third tab, the Mine page. */
    private fun minePage(block: (MainActivity, MineFragment) -> Unit) = withPlaybackService {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mViewBinding.viewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        block(activity, activity.supportFragmentManager.findFragmentByTag("f2") as MineFragment)
    }

    private fun startedBy(activity: Activity) = shadowOf(activity).nextStartedActivity

    @Test
    @Config(qualifiers = "h1000dp")
    fun thePageShowsTheUserTheCountsThePlaylistsAndTheVersion() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        val songs = MineViewModel().localSongList
        runBlocking {
            songs[0].toggleCollect(true)
            songs[1].toggleCollect(true)
            MusicRepository.musicRecordDao.insertMusicRecordList(listOf(songs[2].let {
                MusicRecordEntity("/records/3.aac", it.title, it.artist, it.url, it.pic.toString(), it.lrc, it.songId)
            }))
        }
        minePage { _, page ->
            val binding = page.mViewBinding
            awaitMain { (binding.llLike.getChildAt(0) as TextView).text == "2" }
            assertEquals("1", (binding.llWork.getChildAt(0) as TextView).text)
            assertEquals("a1b2c3d4", binding.tvUserName.text)
            assertEquals("1.0", binding.tvVersion.text)

            val rows = binding.rvPlaylist
            assertEquals(3, rows.childCount)
            // The swiped-open delete button takes its row away.
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btnDelete).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("英文热歌 | 旋律", "古风唯美 | 超好听"), (rows.adapter as app.ui.adapter.MinePlaylistAdapter).data.map { it.name })
        }
    }

    /** Taps the avatar and answers the gallery permission dialog that Android shows. */
    private fun tapAvatarAndAnswer(activity: MainActivity, page: MineFragment, granted: Boolean) {
        page.mViewBinding.ivAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        shadowOf(activity).clearNextStartedActivities()
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGrantedAvatarPickIsKeptAndShown() = minePage { activity, page ->
        tapAvatarAndAnswer(activity, page, granted = true)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, startedBy(activity).component!!.className)

        // The picker hands back the chosen image.
        val image = File.createTempFile("avatar", ".png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = LocalMedia().apply { path = image.path; realPath = image.path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        assertEquals(image.path, SpUtil.mmkv!!.b())
        awaitMain { page.mViewBinding.ivAvatar.drawable is BitmapDrawable }
    }

    @Test
    fun aDeniedAvatarPermissionSaysSo() = minePage { activity, page ->
        // Android would ask again: the denial is not for good.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true)
        tapAvatarAndAnswer(activity, page, granted = false)
        assertEquals("权限被拒绝，无法选择头像", ShadowToast.getTextOfLatestToast())
        assertEquals(null, startedBy(activity))
    }

    @Test
    fun anAvatarPermissionDeniedForGoodOpensTheAppSettings() = minePage { activity, page ->
        tapAvatarAndAnswer(activity, page, granted = false)
        assertEquals("被永久拒绝授权，请手动授予权限", ShadowToast.getTextOfLatestToast())
        val settings = startedBy(activity)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun theLikesAndWorksRowsOpenMyCollectionAndMyWorks() = minePage { activity, page ->
        page.mViewBinding.llLike.performClick()
        assertEquals(MyCollectSongListActivity::class.java.name, startedBy(activity).component!!.className)
        page.mViewBinding.llWork.performClick()
        assertEquals(MyWorksSongListActivity::class.java.name, startedBy(activity).component!!.className)
    }

    @Test
    fun theAgreementRowsOpenTheirPagesTheFeedbackRowItsFormAndTheContactRowItsValue() = minePage { activity, page ->
        page.mViewBinding.llPrivacyPolicy.performClick()
        startedBy(activity).let {
            assertEquals(AgreementActivity::class.java.name, it.component!!.className)
            assertEquals("隐私协议", it.getStringExtra("extra_page_title"))
            assertEquals("index.html", it.getStringExtra("extra_asset_path"))
        }
        page.mViewBinding.llUserAgreement.performClick()
        startedBy(activity).let {
            assertEquals("用户协议", it.getStringExtra("extra_page_title"))
            assertEquals("user_agreement.html", it.getStringExtra("extra_asset_path"))
        }
        page.mViewBinding.llFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, startedBy(activity).component!!.className)
        page.mViewBinding.llContact.performClick()
        assertEquals(page.getString(R.string.mine_contact_value), ShadowToast.getTextOfLatestToast())
        assertTrue(page.getString(R.string.mine_contact_value).isNotBlank())
    }
}
