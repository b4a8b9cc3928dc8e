/*
 * Shared base for ViewModels that offers a coroutine helper and the song-list plumbing screens
 * use. execute launches a block in viewModelScope and hands its value to a JobResult, and
 * toggleCollect routes collect changes through it off the main thread. loadMergedSongList refills
 * allSongs from the ten built-in entries and passes a copy to the caller.
 */
package com.evmevex.mfgq.module.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.handlers.toggleCollect
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.JobResult
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel() {

    /**
     * Refilled by each loadMergedSongList call and read by subclasses; that method touches it on
     * the main thread.
     */
    val allSongs: MutableList<SongList> = ArrayList()
    /**
     * Taken from MusicRepository once, when the ViewModel is built.
     */
    val musicSongDao: MusicSongDao = MusicRepository.musicSongDao

    // 本地内置的 10 首歌曲数据
    val localSongList = listOf(
        SongList("青春的模样", "空抽屉", "https://cdn1.suno.ai/36e9f358-2c93-4ffd-82d2-aef82c64671a.mp3", R.drawable.ic_song_music_1, "music_1.lrc", "1"),
        SongList("夏日回忆", "南街", "https://cdn1.suno.ai/88abc7b6-19e1-4dcc-b8ea-587c3092acaf.mp3", R.drawable.ic_song_music_2, "music_2.lrc", "2"),
        SongList("夏日汽水日记", "晾衣绳", "https://cdn1.suno.ai/abd189d2-2658-4c93-abe2-204526fdf4d7.mp3", R.drawable.ic_song_music_3, "music_3.lrc", "3"),
        SongList("城市末班车", "夜行客", "https://cdn1.suno.ai/beb820a2-db96-4004-80d9-e87f9abdbb44.mp3", R.drawable.ic_song_music_4, "music_4.lrc", "4"),
        SongList("麦田里的守望者", "墨鱼卷", "https://cdn1.suno.ai/878fd833-1ca5-4bc1-9016-4f3f7a5f67de.mp3", R.drawable.ic_song_music_5, "music_5.lrc", "5"),
        SongList("晚点列车", "秋落", "https://cdn1.suno.ai/bfa02a6f-6e7f-4f7b-ab01-0c3a7f42f7f5.mp3", R.drawable.ic_song_music_6, "music_6.lrc", "6"),
        SongList("老唱片机", "后轮", "https://cdn1.suno.ai/db57925d-ae1c-43e9-b81f-5e9a46769da0.mp3", R.drawable.ic_song_music_7, "music_7.lrc", "7"),
        SongList("关东煮", "独居人", "https://cdn1.suno.ai/ab597eb5-d4e8-42e6-b099-68881af72f17.mp3", R.drawable.ic_song_music_8, "music_8.lrc", "8"),
        SongList("粉笔字", "独居人", "https://cdn1.suno.ai/29b7be07-922c-4aac-a0a6-a68acfe58d18.mp3", R.drawable.ic_song_music_9, "music_9.lrc", "9"),
        SongList("二十七楼", "独居人", "https://cdn1.suno.ai/5f10aeb8-5840-4d87-9978-ef0d511bcef0.mp3", R.drawable.ic_song_music_10, "music_10.lrc", "10")
    )

    /**
     * 在协程里运行，方便写简单异步请求
     */
    fun <T> execute(
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): JobResult = JobResult().also {
        // The JobResult is returned before block runs. The job runs on context (IO by
        // default) and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(context) {
            // onResult runs on the launching dispatcher, IO by default, so a result handler that
            // touches views must move to the main thread itself; if block throws, onResult is not
            // called.
            it.onResult(block())
        }
    }

    /**
     * 收藏或取消收藏
     */
    fun toggleCollect(song: SongList, isCollect: Boolean) {
        execute {
            // Runs on Dispatchers.IO through execute's default; the JobResult is not kept, so
            // callers get no completion signal.
            song.toggleCollect(isCollect)
        }
    }

    /**
     * 查询歌曲
     */
    fun loadMergedSongList(callBack: (List<SongList>) -> Unit) {
        // viewModelScope uses the main dispatcher, so allSongs is changed and callBack invoked on
        // the main thread.
        viewModelScope.launch {
            // Clearing first keeps repeated calls from duplicating the ten local songs. callBack gets
            // a copy, since several callers clear allSongs and refill it from what they are handed.
            allSongs.clear()
            allSongs.addAll(localSongList)
            callBack(allSongs.toList())
        }
    }
}
