package ringtone

import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.OutputStream

/**
 * Downloads the song at [url] into the shared ringtones (type 1, RingtoneManager.TYPE_RINGTONE) or
 * alarms (type 4, TYPE_ALARM) and makes it the phone's sound of that type. It runs on an IO
 * context and reports on the main thread: [onDone], or [onError] with the reason.
 */
class SongDownloadTask(
    private val context: Context,
    private val type: Int,
    private val url: String,
    private val onError: (String) -> Unit,
    private val onDone: () -> Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val alarm = type == RingtoneManager.TYPE_ALARM
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, url.substringBefore('?').substringAfterLast('/'))
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
            put(if (alarm) MediaStore.Audio.AudioColumns.IS_ALARM else MediaStore.Audio.AudioColumns.IS_RINGTONE, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, if (alarm) Environment.DIRECTORY_ALARMS else Environment.DIRECTORY_RINGTONES)
            }
        }
        val resolver = context.contentResolver
        val failure = runCatching {
            val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw IOException("MediaStore refused $url")
            try {
                resolver.openOutputStream(uri)!!.use { OkHttpClient().download(url, it) }
            } catch (e: Exception) {
                resolver.delete(uri, null, null)
                throw e
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, type, uri)
        }.exceptionOrNull()
        withContext(Dispatchers.Main) {
            if (failure == null) onDone() else onError(failure.message ?: failure.toString())
        }
    }
}

/** Writes the body of a GET of [url] to [out]; a response other than 2xx throws. */
fun OkHttpClient.download(url: String, out: OutputStream) {
    newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
        response.body!!.byteStream().copyTo(out)
    }
}
