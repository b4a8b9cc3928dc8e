/*
 * Reads collected songs once as liked items, then follows the play-record flow. Each emission
 * goes, with that fixed liked list, to a new RecordSongsCollector, which publishes the marked
 * list.
 */
package app.home

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.fragment.home.WorklistViewModel
import com.evmevex.mfgq.room.MusicRepository
import kotlinx.coroutines.flow.collectLatest

class WorklistSongsLoader(private val viewModel: WorklistViewModel) {
    suspend fun load() {

        val musicSongLists = viewModel.musicSongDao.getMusicCollectSongLists()
        val likedSongs = musicSongLists?.map { entity ->
            SongList(
                entity.title,
                entity.artist,
                entity.url,
                entity.pic.toInt(),
                entity.lrc,
                entity.songId,
                entity.localPath,
                true
            )
        }

        // collectLatest keeps load suspended while the flow emits. Liked songs are not reread for
        // each emission.
        MusicRepository.musicRecordDao.getMusicRecordLists().collectLatest { flowValue ->
            RecordSongsCollector(viewModel, likedSongs).collect(flowValue)
        }
    }
}
