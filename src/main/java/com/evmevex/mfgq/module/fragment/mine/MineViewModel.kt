/*
 * Holds fixed profile values, two LiveData counters and a fixed list of three PlaylistItem
 * entries. Each of the two fetch methods logs a line and then launches a collector in
 * viewModelScope, handing it this view model. The launched work is tied to the view model's
 * lifetime and is cancelled when it is cleared.
 */
package com.evmevex.mfgq.module.fragment.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.module.base.BaseViewModel

import kotlinx.coroutines.launch

import kotlin.collections.listOf

import mine.CollectSongsCollector
import mine.PlaylistItem
import mine.RecordListsCollector

class MineViewModel : BaseViewModel() {
    val userName: String = "哈利波特的猫"
    val isVip: Boolean = true
    var avatar = ""
    /**
     * Both counters start at 0 rather than null, so observers get a number before any collector
     * has run.
     */
    val likeCount = MutableLiveData<Int>(0)
    val workCount = MutableLiveData<Int>(0)
    val playlistList: List<PlaylistItem> = listOf(
        PlaylistItem("我喜欢的音乐"),
        PlaylistItem("英文热歌 | 旋律"),
        PlaylistItem("古风唯美 | 超好听")
    )
     fun getCollectSongsList() {
         LogUtils.e("getWorkSongsList ---数据")
        // The collector is the coroutine body that loads the collected songs
        viewModelScope.launch { CollectSongsCollector(this@MineViewModel).collect() }
      }

    /**
     * Logs the same text as getCollectSongsList, so the log line alone does not show which of the
     * two was called.
     */
    fun getWorkSongsList() {
        LogUtils.e("getWorkSongsList ---数据")
        viewModelScope.launch { RecordListsCollector(this@MineViewModel).collect() }
    }

}
