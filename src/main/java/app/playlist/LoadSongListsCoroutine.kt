/*
 * Builds the play-history list for display. It reads the collected songs, then takes the first
 * emission of the play-record flow, and maps both to SongList. Each record is marked liked when a
 * collected song has the same songId. The callback runs only when the record list is not null.
 */
package app.playlist

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.room.MusicRepository
import kotlinx.coroutines.flow.first

suspend fun loadSongLists(callback: (List<SongList>) -> Unit) {
    // 获取收藏歌曲
    val collectList = MusicRepository.musicSongDao.getMusicCollectSongLists()
        ?.map { entity ->
            SongList(
                title = entity.title,
                artist = entity.artist,
                url = entity.url,
                pic = entity.pic.toInt(), // 确保 pic 是正确类型
                lrc = entity.lrc,
                songId = entity.songId,
                localPath = entity.localPath,
                isLikeSelected = true,
            )
        }

    // 获取播放记录并更新收藏状态
    val musicRecordList = MusicRepository.musicRecordDao.getMusicRecordLists()
        .first()
        ?.map { entity ->
            SongList(
                title = entity.title,
                artist = entity.artist,
                url = entity.url,
                pic = entity.pic.toInt(),
                lrc = entity.lrc,
                songId = entity.songId,
                localPath = entity.localPath,
            ).apply {
                // This is a linear search per record. For example, with records A and B and only B
                // collected, A gets false and B gets true. A null collect list gives false.
                isLikeSelected = collectList?.any { it.songId == songId } == true
            }
        }

    if (musicRecordList != null) {
        callback(musicRecordList)
    }
}
