/*
 * Drives PlayViewModel through a real player that LoopbackSongs feeds from the test song URLs. The
 * tests pick a song, toggle pause, let a song run out onto the next one, stop and resume, and play
 * a song that is not in the list. Each test installs the loopback before it touches the player,
 * and release frees the player after every test.
 */
package com.evmevex.mfgq.app

import android.os.Looper
import com.evmevex.mfgq.LoopbackSongs
import com.evmevex.mfgq.data.SongList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PlayViewModelTest {

    private val vm = PlayViewModel.fromApplication(RuntimeEnvironment.getApplication())

    /**
     * The URL ends in the id, so song("1") is requested as /1.wav, which the request log check
     * below depends on.
     */
    private fun song(id: String) = SongList("title $id", "artist", "https://songs.test/$id.wav", 0, "", id)

    @After
    fun release() = vm.player.release()

    @Test
    fun pickingASongPlaysItAndTogglesPauseAndResume() {
        LoopbackSongs.install()
        val picked = song("1")
        vm.setSongList(listOf(song("0"), picked))
        vm.playSong(picked)
        assertSame(picked, vm.currentSong.value)
        LoopbackSongs.awaitPlayer { vm.isPlaying.value == true }
        // Each poll calls updateProgress before it reads currentPos, so the position moves on
        // while the song plays.
        LoopbackSongs.awaitPlayer { vm.updateProgress(); (vm.currentPos.value ?: 0) > 0 }
        assertEquals(30_000L, vm.duration.value)
        assertEquals("/1.wav", LoopbackSongs.requested.last())

        vm.togglePlay()
        // The main looper is drained so that the paused state has reached isPlaying before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.isPlaying.value!!)
        vm.togglePlay()
        LoopbackSongs.awaitPlayer { vm.isPlaying.value == true }
    }

    @Test
    fun theQueueMovesTheCurrentSongOnAStoppedPlayerResumesAndASongOutsideTheListPlaysAlone() {
        LoopbackSongs.install()
        // The first song gets a temporary file as its localPath. This covers a song with a local
        // path alongside the streamed second song.
        val file = File.createTempFile("song", ".wav").apply { writeBytes(URL("https://songs.test/local.wav").readBytes()); deleteOnExit() }
        val first = song("a").copy(localPath = file.path)
        val second = song("b")
        vm.setSongList(listOf(first, second))
        vm.playSong(first)
        // The shadowed audio track takes samples as fast as they come, so the first song soon ends.
        LoopbackSongs.awaitPlayer { vm.currentSong.value === second }

        vm.stopPlay()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(vm.isPlaying.value!!)
        vm.play()
        LoopbackSongs.awaitPlayer { vm.isPlaying.value == true }

        val outsider = song("c")
        vm.playSong(outsider)
        assertSame(outsider, vm.currentSong.value)
        // playSong with a song that is absent from the list replaces the queue with that one item.
        assertEquals(1, vm.player.mediaItemCount)
    }
}
