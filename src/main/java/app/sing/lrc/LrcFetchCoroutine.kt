/*
 * Downloads lyric text from url with the activity's OkHttp client, caches any non-blank result
 * under that url, then hands the text to the activity's lyric board on the main thread. A thrown
 * exception and a non-successful response both end up as empty text, so the UI step still runs and
 * shows the no-lyrics state.
 */
package app.sing.lrc

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.LrcCache
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import text.StringFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class LrcFetchCoroutine(val url: String, val activity: LrcFullActivity) {

    suspend fun execute() {

        // runCatching turns network or IO exceptions into a failed Result; use closes the response
        // on every path, including the early return of empty text for a non-successful status.
        val result = runCatching {
            activity.okHttpClient.value.newCall(
                Request.Builder()
                    .url(url)
                    .build()
            ).execute().use { response ->
                LogUtils.d("${response.code}")
                if (!response.isSuccessful) {
                    LogUtils.e("${response.code}")
                    ""
                } else {
                    (response.body?.string() ?: "").also {
                        LogUtils.d("${it.length}")
                    }
                }
            }
        }

        result.exceptionOrNull()?.let {
            LogUtils.e(StringFormatter.concat("", it.message))
        }

        // Text is empty both after an exception and after a non-successful response.
        val text = result.getOrElse { "" }

        // 防止缓存空内容
        if (text.isNotBlank()) {
            LrcCache.put(url, text)
            LogUtils.d("")
        }

        // lrcContent is assigned before refreshLyricProgress so the refresh works from the newly
        // loaded text.
        withContext(Dispatchers.Main) {
            val lrcText = if (text.isBlank()) {
                LogUtils.d("歌词内容为空，显示暂无歌词")
                activity.lyricBoardView.setLrcContent("")
                ""
            } else {
                LogUtils.d(StringFormatter.concatInt(text.length, ""))
                activity.lyricBoardView.setLrcContent(text)
                text
            }
            activity.lrcContent = lrcText
            activity.refreshLyricProgress()
        }
    }
}
