package util

import android.app.Activity
import app.ui.MultiHandler
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity

/** Opens the sing screen (LrcFullActivity) on [song], handed over as the "song_list" extra. */
object SingScreenOpener {
    @JvmStatic
    fun startLrcFull(activity: Activity, song: SongList) {
        MultiHandler(activity).also {
            it.putArgs("song_list", song)
            MultiHandler.openActivity(it, LrcFullActivity::class.java)
        }
    }
}
