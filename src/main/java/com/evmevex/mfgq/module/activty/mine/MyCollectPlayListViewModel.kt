package com.evmevex.mfgq.module.activty.mine

import androidx.lifecycle.viewModelScope
import app.collect.CollectSongListLoader
import app.collect.SongListDeleter
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.data.event.MyCollectSongEvent
import com.evmevex.mfgq.module.base.BaseViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 我的收藏：the collected songs, and the removal of the selected ones.
 */
class MyCollectPlayListViewModel : BaseViewModel() {

    var songList = ArrayList<SongList>()

    /**
     * Loads the collected songs, all marked liked, and hands them to callBack on the main thread.
     */
    fun getMusicCollectSongLists(callBack: (List<SongList>) -> Unit) {
        viewModelScope.launch {
            callBack(CollectSongListLoader().load().map { entity ->
                SongList(entity.title, entity.artist, entity.url, entity.pic.toInt(), entity.lrc, entity.songId, entity.localPath, true)
            })
        }
    }

    /**
     * Removes the songs from the collection, then tells the other lists to clear their like.
     */
    fun deleteSelectedSongs(selectedSongs: List<SongList>) {
        execute {
            SongListDeleter(selectedSongs).delete()
            EventBus.getDefault().post(MyCollectSongEvent(selectedSongs))
        }
    }
}
