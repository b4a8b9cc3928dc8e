package com.evmevex.mfgq.popup

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import dialog.DialogBuilder
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

/**
 * A song file served with [status] to each GET on 127.0.0.1; each answer waits for [release] (open
 * by default), so a test can act while a download is under way. [stop] ends it.
 */
class LoopbackSong(val bytes: ByteArray, val release: CountDownLatch = CountDownLatch(0), val status: Int = 200) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/song.mp3") { exchange ->
            release.await()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/song.mp3"
    fun stop() = server.stop(0)
}

/** The dialog now showing on [activity], once posted work has run. */
fun shownDialog(activity: FragmentActivity): DialogBuilder? {
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.fragments.filterIsInstance<DialogBuilder>().lastOrNull { it.dialog?.isShowing == true }
}

/** Gives or takes the app's right to change system settings (Settings.System.canWrite). */
fun allowWriteSettings(context: android.content.Context, allowed: Boolean) {
    val mode = if (allowed) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_ERRORED
    shadowOf(context.getSystemService(android.app.AppOpsManager::class.java))
        .setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.packageName, mode)
}

/**
 * The device's media store, as far as ringtones need it: an inserted row gets an id, a type and a
 * file that its content uri reads and writes, also in the user-qualified form RingtoneManager uses.
 */
class DeviceMediaStore : android.content.ContentProvider() {
    private val types = HashMap<String, String>()
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        val row = android.content.ContentUris.withAppendedId(uri, types.size + 1L)
        types[row.path!!] = values!!.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE)
        val file = java.io.File(context!!.cacheDir, "media_" + row.lastPathSegment)
        val resolver = shadowOf(context!!.contentResolver)
        for (form in listOf(row, row.buildUpon().encodedAuthority("0@" + row.authority).build())) {
            resolver.registerOutputStreamSupplier(form) { java.io.FileOutputStream(file) }
            resolver.registerInputStreamSupplier(form) { java.io.FileInputStream(file) }
        }
        return row
    }
    override fun getType(uri: android.net.Uri) = types[uri.path]
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = if (types.remove(uri.path) != null) 1 else 0
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = null
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        fun install() {
            val store = org.robolectric.Robolectric.setupContentProvider(DeviceMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("0@" + android.provider.MediaStore.AUTHORITY, store)
        }
    }
}
