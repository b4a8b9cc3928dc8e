package com.evmevex.mfgq

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.time.Duration
import java.util.Collections
import java.util.concurrent.Executors

/**
 * Test helper: the built-in songs stream from https addresses these tests must not reach. Once
 * installed, every https request of the JVM goes to a server on 127.0.0.1 that answers any path
 * with half a minute of silence as a WAV file, and the requested paths are kept in [requested]. The
 * shadowed audio track takes samples as fast as they come, so once fake time moves a song soon ends
 * and the queue moves on.
 */
object LoopbackSongs {
    val requested: MutableList<String> = Collections.synchronizedList(ArrayList())
    private var installed = false

    @Synchronized
    fun install() {
        if (installed) return
        installed = true
        val wav = silence()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requested.add(exchange.requestURI.path)
            exchange.responseHeaders.add("Content-Type", "audio/wav")
            exchange.sendResponseHeaders(200, wav.size.toLong())
            // A player that has read enough closes the connection early.
            runCatching { exchange.responseBody.use { it.write(wav) } }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
        val port = server.address.port
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(u: URL): URLConnection = URL("http", "127.0.0.1", port, u.file).openConnection()
            }
        }
    }

    /**
     * Runs the main looper while fake time moves on, which is what lets the player's own thread
     * (scheduled on the shadowed clock) get on, until [done] holds or 10 s of real time pass.
     */
    fun awaitPlayer(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    private fun silence(): ByteArray {
        val rate = 8000
        val size = rate * 30
        val out = ByteArrayOutputStream()
        fun int(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + size, 4); out.write("WAVEfmt ".toByteArray())
        int(16, 4); int(1, 2); int(1, 2); int(rate, 4); int(rate, 4); int(1, 2); int(8, 2)
        out.write("data".toByteArray()); int(size, 4)
        repeat(size) { out.write(128) }
        return out.toByteArray()
    }
}
