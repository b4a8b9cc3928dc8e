/*
 * Deletes the given songs by rebuilding a MusicSongEntity from each SongList, with pic stored as
 * its string form. The whole list is passed to the DAO in a single call.
 */
package app.collect

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity

/**
 * 删除歌曲：将 SongList 转换为 MusicSongEntity 后从数据库删除。
 */
class SongListDeleter(private val songs: List<SongList>) {
    suspend fun delete() {
        val musicSongs = songs.map { song ->
            MusicSongEntity(
                song.localPath,
                song.title,
                song.artist,
                song.url,
                song.pic.toString(),
                song.lrc,
                song.songId
            )
        }
        MusicRepository.musicSongDao.deleteMusicSongList(musicSongs)
    }
}
