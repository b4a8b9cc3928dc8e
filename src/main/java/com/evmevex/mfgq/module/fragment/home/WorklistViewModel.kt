/*
 * Exposes a list of SongList entries and a current SongList as LiveData. getWorkSongsList starts a
 * loader in viewModelScope, so the load is cancelled when this view model is cleared.
 */
package com.evmevex.mfgq.module.fragment.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.base.BaseViewModel

import app.home.WorklistSongsLoader

import kotlinx.coroutines.launch

class WorklistViewModel : BaseViewModel(){
    var songList = MutableLiveData<List<SongList>>()
    var currentSong = MutableLiveData<SongList>()
    /**
     * Each call launches a separate coroutine, so repeated calls can run loads side by side.
     */
    fun getWorkSongsList() {
        // The loader is the coroutine body that fills the song list
        viewModelScope.launch { WorklistSongsLoader(this@WorklistViewModel).load() }
    }
}
