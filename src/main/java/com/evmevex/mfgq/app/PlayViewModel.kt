package com.evmevex.mfgq.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.evmevex.mfgq.data.SongList

/**
 * The one player of the app, kept in the application's ViewModelStore so every screen shares it.
 * The queue is [songList]; a song plays from its local file when it has one, else from its url.
 */
class PlayViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        @JvmStatic
        fun fromApplication(application: Application): PlayViewModel = ViewModelProvider(
            application as ViewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(PlayViewModel::class.java)
    }

    val currentSong = MutableLiveData<SongList>()
    /** A song whose like changed while another one is current, so lists can redraw its row. */
    val otherSong = MutableLiveData<SongList>()
    val isPlaying = MutableLiveData(false)
    val duration = MutableLiveData<Long>()
    val currentPos = MutableLiveData(0L)
    // Callers both assign songList and call setSongList, so the setter takes another JVM name.
    @set:JvmName("assignSongList")
    var songList: List<SongList> = emptyList()
    private var queue: List<SongList> = emptyList()

    val player: ExoPlayer = ExoPlayer.Builder(application).build().apply {
        addListener(object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                this@PlayViewModel.isPlaying.value = playing
            }

            override fun onPlaybackStateChanged(state: Int) {
                updateProgress()
            }

            override fun onMediaItemTransition(item: MediaItem?, reason: Int) {
                // The queue moved on by itself or by a seek; a new queue already set the song.
                if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
                    queue.getOrNull(currentMediaItemIndex)?.let { currentSong.value = it }
                }
            }
        })
    }

    fun setSongList(list: List<SongList>) {
        songList = list
    }

    /** Makes [song] current and loads it with the queue around it, without starting it. */
    fun setSong(song: SongList) {
        currentSong.value = song
        val index = songList.indexOfFirst { it.songId == song.songId }
        queue = if (index < 0) listOf(song) else songList
        player.setMediaItems(
            queue.map { MediaItem.Builder().setMediaId(it.songId).setUri(it.localPath.ifBlank { it.url }).build() },
            maxOf(index, 0), 0L
        )
        player.prepare()
        updateProgress()
    }

    fun playSong(song: SongList) {
        setSong(song)
        player.play()
    }

    fun togglePlay() {
        if (player.isPlaying) pause() else play()
    }

    fun play() {
        // After stopPlay or an error the player is idle and must load its media again.
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0L)
        player.play()
    }

    fun pause() {
        player.pause()
    }

    fun stopPlay() {
        player.stop()
    }

    fun seekTo(position: Long) {
        player.seekTo(position)
        updateProgress()
    }

    /** Copies the player's position, and its duration once known, into the LiveData. */
    fun updateProgress() {
        currentPos.value = player.currentPosition
        if (player.duration != C.TIME_UNSET) duration.value = player.duration
    }

    fun setLike(like: Boolean) {
        currentSong.value?.let {
            it.isLikeSelected = like
            currentSong.value = it
        }
    }

    fun setOtherLike(song: SongList) {
        otherSong.value = song
    }

    override fun onCleared() {
        player.release()
    }
}
