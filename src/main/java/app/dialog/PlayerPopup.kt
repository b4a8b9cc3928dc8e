package app.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evmevex.mfgq.data.LrcCache
import com.evmevex.mfgq.data.SongList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * What the lyric, ringtone and message helpers use of the two player popups, LeftToRightPopup and
 * RingsTonePopup.
 */
interface PlayerPopup : LifecycleOwner {
    val popContext: Context
    val songList: SongList
    val okHttpClient: OkHttpClient

    /** Puts [lrc] on the lyric board, or "暂无歌词" when it is blank. */
    fun showLyric(lrc: String)
}

/**
 * Shows the lyric that [lrc] names: an http(s) address (from LrcCache, else fetched), the lyric
 * text itself, or the name of a raw resource such as "music_1.lrc".
 */
fun PlayerPopup.loadLyric(lrc: String) {
    val cached = LrcCache.get(lrc)
    when {
        lrc.startsWith("http://") || lrc.startsWith("https://") ->
            if (!cached.isNullOrBlank()) {
                showLyric(cached)
            } else {
                lifecycleScope.launch(Dispatchers.IO) { LyricFetchTask(lrc, this@loadLyric).run() }
            }
        lrc.contains("[") && lrc.contains("]") && lrc.contains(":") -> showLyric(lrc)
        else -> {
            val res = popContext.resources
            val id = res.getIdentifier(lrc.substringBefore('.'), "raw", popContext.packageName)
            showLyric(if (id == 0) "" else res.openRawResource(id).bufferedReader().use { it.readText() })
        }
    }
}
