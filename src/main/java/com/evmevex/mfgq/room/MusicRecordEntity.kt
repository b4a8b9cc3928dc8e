package com.evmevex.mfgq.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 作品（录音）表的一行。pic is the cover's drawable id as text.
 */
@Entity(tableName = "music_record")
data class MusicRecordEntity(
    val localPath: String,
    val title: String,
    val artist: String,
    val url: String,
    val pic: String,
    val lrc: String,
    @PrimaryKey val songId: String,
    val downloadTime: Long = 0,
)
