/*
 * Suspends while fetching all collected songs from the repository's song DAO.
 */
package app.collect

import com.evmevex.mfgq.room.MusicRepository

/**
 * 收藏列表数据加载器：从数据仓库加载所有收藏的歌曲。
 */
class CollectSongListLoader {
    suspend fun load() = MusicRepository.musicSongDao.getMusicCollectSongLists()
}
