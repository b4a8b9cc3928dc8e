package util

import android.app.Activity
import android.content.Intent
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity

/** Opens the sing screen (LrcFullActivity) on [song], handed over as the "song_list" extra. */
object ThemeColorReader {
    @JvmStatic
    fun startLrcFull(activity: Activity, song: SongList) {
        activity.startActivity(Intent(activity, LrcFullActivity::class.java).putExtra("song_list", song))
    }
}
