/*
 * Holds the state a singing screen observes: a song title that starts empty, a fixed artist string
 * and lyric lines, the current song (null until set), and a flag, starting false, for whether
 * recording is complete.
 */
package com.evmevex.mfgq.module.activty.sing

import androidx.lifecycle.MutableLiveData
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.base.BaseViewModel

class SingingDetailsViewModel : BaseViewModel() {
    // 当前歌曲标题
    var songTitle = MutableLiveData<String>("")
    
    // 歌曲艺人
    val artist = "锦零"
    
    // 歌词
    val lyrics = listOf(
        "我学你 填着宋词强说烦恼",
        "其实那 写给你的情书",
        "神韵仿的是李清照",
        "风雨如 如今人不再年少",
        "少年郎 你在我梦里萦绕",
        "甜甜的 轻轻的 飘渺的不见了",
        "时间仿佛 把我丢在",
        "某一个角落 还不给光照",
        "我打碎了夕阳 和比李白诗与光",
        "有酒不提自量 花间也不能所想",
        "只管何其睡醉了 你是否也和我一样"
    )
    
    // 当前歌曲信息
    var currentSong = MutableLiveData<SongList?>()
    
    // 是否完成录音
    var isCompleteRecord = MutableLiveData(false)
}
