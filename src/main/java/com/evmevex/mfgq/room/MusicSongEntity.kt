package com.evmevex.mfgq.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 歌曲表的一行：收藏或下载的歌曲。isCollect and isDownload are "1" when set; pic is the cover's
 * drawable id as text.
 */
@Entity(tableName = "music_song")
data class MusicSongEntity(
    val localPath: String = "",
    val title: String,
    val artist: String,
    val url: String,
    val pic: String,
    val lrc: String,
    @PrimaryKey val songId: String,
    val isCollect: String = "0",
    val isDownload: String = "0",
)
