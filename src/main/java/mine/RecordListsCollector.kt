/*
 * Keeps the view model's work count equal to the size of each emitted record list.
 */
package mine

import com.evmevex.mfgq.module.fragment.mine.MineViewModel
import com.evmevex.mfgq.room.MusicRepository

import kotlinx.coroutines.flow.collectLatest

class RecordListsCollector(
    private val model: MineViewModel
) {

    suspend fun collect() {
        MusicRepository.musicRecordDao.getMusicRecordLists().collectLatest {
            // A null list counts as zero.
            model.workCount.value = it?.size ?: 0
        }
    }
}
