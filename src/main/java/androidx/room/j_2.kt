package androidx.room

import okhttp3.OkHttpClient

/**
 * The app's small factories and callbacks, merged into one class by the shrinker and filed under a
 * library package. [kind] picks the behaviour; each call site names its kind.
 */
class j_2(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // The lyric client of the sing screen (LrcFullActivity.okHttpClient).
        16 -> OkHttpClient()
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
