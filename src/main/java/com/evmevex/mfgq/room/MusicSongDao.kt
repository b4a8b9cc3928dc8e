/*
 * Room DAO for the music_song table, with suspending insert, delete and lookup calls plus a Flow
 * of the collected songs. Collected and downloaded are text flags that the queries match against
 * '1'. toggleCollect is a default method built on the single insert and delete.
 */
package com.evmevex.mfgq.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 歌曲表访问对象
 */
@Dao
interface MusicSongDao {

    // 插入单条数据，主键相同则替换
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMusicSong(song: MusicSongEntity): Long

    // 删除单条数据
    @Delete
    suspend fun deleteMusicSong(song: MusicSongEntity): Int

    // 批量删除数据
    @Delete
    suspend fun deleteMusicSongList(songs: List<MusicSongEntity>): Int

    // 查询收藏的歌曲
    @Query("SELECT * FROM music_song WHERE isCollect = '1'")
    suspend fun getMusicCollectSongLists(): List<MusicSongEntity>

    /**
     * The same query as getMusicCollectSongLists, delivered as a Flow instead of a one-time list.
     */
    @Query("SELECT * FROM music_song WHERE isCollect = '1'")
    fun getMusicCollectSongListsByFlow(): Flow<List<MusicSongEntity>>

    // 查询已下载的歌曲
    @Query("SELECT * FROM music_song WHERE songId = :songId AND isDownload = '1'")
    suspend fun getMusicDownloadSongBySongId(songId: String): MusicSongEntity?

    /**
     * 收藏或取消收藏：true stores the song, false deletes its row.
     */
    suspend fun toggleCollect(song: MusicSongEntity, isCollect: Boolean) {
        // false deletes the whole row, so whatever else the row held, such as its download flag,
        // goes with it.
        if (isCollect) insertMusicSong(song) else deleteMusicSong(song)
    }
}
