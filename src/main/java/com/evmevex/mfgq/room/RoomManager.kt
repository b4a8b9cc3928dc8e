package com.evmevex.mfgq.room

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The app's database (version 1): play records (works) and collected or downloaded songs.
 */
@Database(entities = [MusicRecordEntity::class, MusicSongEntity::class], version = 1, exportSchema = false)
abstract class RoomManager : RoomDatabase() {
    abstract fun getMusicRecordDao(): MusicRecordDao
    abstract fun getMusicSongDao(): MusicSongDao
}
