/*
 * Downloads lyric text from a URL with the popup's OkHttp client and caches non-blank results in
 * LrcCache under that URL. It then hands the text, which may be empty, to the popup on the main
 * thread.
 */
package app.dialog

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.LrcCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

class LyricFetchTask(
    private val url: String,
    private val popup: PlayerPopup
) {
    suspend fun run() {
        // execute() blocks the calling thread. Any exception from the call or the body read is
        // captured here, so showLyric is still reached with an empty string.
        val result = runCatching {
            popup.okHttpClient.newCall(
                Request.Builder().url(url).build()
            ).execute().use {
                LogUtils.d("网络响应码: ${it.code}")
                if (!it.isSuccessful) {
                    LogUtils.e("网络请求失败: ${it.code}")
                    ""
                } else {
                    val lyric = it.body?.string() ?: ""
                    LogUtils.d("网络请求成功，歌词长度: ${lyric.length}")
                    lyric
                }
            }
        }
        result.exceptionOrNull()?.let {
            LogUtils.e("网络请求异常: ${it.message}")
        }
        // Network failure, a non-2xx code and a missing body all collapse to "" here. Blank text
        // is not cached, so a later fetch of the same URL tries again.
        val lyric = result.getOrNull() ?: ""
        if (lyric.isNotBlank()) {
            LrcCache.put(url, lyric)
            LogUtils.d("歌词已缓存")
        }
        withContext(Dispatchers.Main) {
            popup.showLyric(lyric)
        }
    }
}
