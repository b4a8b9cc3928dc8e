package com.evmevex.mfgq.room

import androidx.room.Room
import com.blankj.utilcode.util.Utils

/**
 * The one database of the app, opened on first use, and its two DAOs.
 */
object MusicRepository {
    private val database: RoomManager by lazy {
        Room.databaseBuilder(Utils.getApp(), RoomManager::class.java, "music.db").build()
    }

    val musicSongDao: MusicSongDao get() = database.getMusicSongDao()
    val musicRecordDao: MusicRecordDao get() = database.getMusicRecordDao()
}
