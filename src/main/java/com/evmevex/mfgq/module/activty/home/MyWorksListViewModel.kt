/*
 * Backs the works list screen. It deletes the chosen records through BaseViewModel.execute and
 * loads song lists in viewModelScope, passing them to the caller's callback.
 */
package com.evmevex.mfgq.module.activty.home

import androidx.lifecycle.viewModelScope
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.base.BaseViewModel
import kotlinx.coroutines.launch
import app.playlist.deleteMusicRecords
import app.playlist.loadSongLists

class MyWorksListViewModel : BaseViewModel() {

    var songList = ArrayList<SongList>()

    fun deleteSelectedSongs(selectedSongs:List<SongList>){

       execute { deleteMusicRecords(selectedSongs) }
    }

    fun getWorkSongsList(callBack: (List<SongList>) -> Unit){
        viewModelScope.launch { loadSongLists(callBack) }
    }


}
