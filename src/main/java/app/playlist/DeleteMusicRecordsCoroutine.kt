/*
 * Removes play-history rows for the given songs. Each SongList is copied field by field into a
 * MusicRecordEntity, with pic turned into a string, and the whole list goes to the record DAO in
 * one suspend call.
 */
package app.playlist

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository

suspend fun deleteMusicRecords(songs: List<SongList>) {
    // 使用 map 函数将列表转换为新的列表
    val entities = songs.map { song ->
        MusicRecordEntity(
            localPath = song.localPath,
            title = song.title,
            artist = song.artist,
            url = song.url,
            pic = song.pic.toString(),
            lrc = song.lrc,
            songId = song.songId,
        )
    }
    MusicRepository.musicRecordDao.deleteMusicRecordList(entities)
}
