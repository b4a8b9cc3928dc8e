/*
 * Converts recorded play entries into SongList items, flags each one whose songId appears in the
 * liked list, and publishes the new list to the view model's songList, replacing its previous
 * value.
 */
package app.home

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.fragment.home.WorklistViewModel
import com.evmevex.mfgq.room.MusicRecordEntity

class RecordSongsCollector(
    private val viewModel: WorklistViewModel,
    private val likedSongs: List<SongList>?,
) {
    fun collect(flowValue: List<MusicRecordEntity>?) {
        val list = flowValue?.map { entity ->
            SongList(
                entity.title,
                entity.artist,
                entity.url,
                entity.pic.toInt(),
                entity.lrc,
                entity.songId
            )
        }
        val result = ArrayList<SongList>()
        if (list != null) {
            result.addAll(list)
        }

        //如果有某个主键相同，则标记isLikeSelected为true
        result.forEach { songList ->
            val match = likedSongs?.any { it.songId == songList.songId }
            // match is null when likedSongs is null, so the == true test leaves every item unliked
            // in that case.
            songList.isLikeSelected = match == true
        }
        viewModel.songList.value = result
    }
}
