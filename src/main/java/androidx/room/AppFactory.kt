package androidx.room

import app.home.HomeFragment
import app.sing.SingingFragment
import app.ui.handlers.BottomPlayerBar
import mine.MineFragment
import okhttp3.OkHttpClient

/**
 * The app's small factories and callbacks, in one class. [kind] picks the behaviour; each call site
 * names its kind.
 */
class AppFactory(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // The HTTP clients of the two player popups.
        7, 9 -> OkHttpClient()
        // The ringtone sheet's cancel: the sheet closes itself.
        10 -> Unit
        // The page-open ad's default page callback: nothing more to do.
        11 -> Unit
        // The mini player bar of a screen (MyWorksSongListActivity.playbackController, MainActivity).
        13, 19 -> BottomPlayerBar()
        // The lyric client of the sing screen (LrcFullActivity.okHttpClient).
        16 -> OkHttpClient()
        // MainActivity's pages, in the order of its bottom tabs.
        18 -> arrayListOf(HomeFragment(), SingingFragment(), MineFragment())
        // The Mine avatar request's denial: the request itself tells the user.
        17 -> Unit
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
