/*
 * Holds a selected SongList and an integer count as LiveData for observers to watch, and loads
 * nothing itself.
 */
package com.evmevex.mfgq.module.fragment.home

import androidx.lifecycle.MutableLiveData

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.base.BaseViewModel

class PlaylistDetailViewModel : BaseViewModel() {
    var currentSong = MutableLiveData<SongList>()
    var count = MutableLiveData<Int>()
}
