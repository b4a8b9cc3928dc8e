package util

import java.io.Closeable

/** Stream helpers. */
object IoUtil {
    /** Closes [closeable], ignoring a null one and any error closing it. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }
}
