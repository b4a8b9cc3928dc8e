package com.evmevex.mfgq.data

import java.util.concurrent.ConcurrentHashMap

/**
 * Lyrics already fetched, by their URL, kept for the life of the process.
 */
object LrcCache {
    private val lyrics = ConcurrentHashMap<String, String>()

    fun get(url: String): String? = lyrics[url]

    fun put(url: String, lrc: String) {
        lyrics[url] = lrc
    }
}
