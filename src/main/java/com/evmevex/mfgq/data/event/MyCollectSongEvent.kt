package com.evmevex.mfgq.data.event

import com.evmevex.mfgq.data.SongList

/**
 * Posted on EventBus when songs leave the collection, so the lists showing them clear their like.
 */
data class MyCollectSongEvent(val songList: List<SongList>?)
