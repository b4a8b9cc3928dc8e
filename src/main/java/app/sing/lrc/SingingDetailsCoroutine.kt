package app.sing.lrc

import com.evmevex.mfgq.module.activty.sing.SingingDetailsActivity
import kotlinx.coroutines.delay

/**
 * Puts the details screen's lyrics on its board, one line every [STEP_MS], and lights them up in
 * turn while the screen is open.
 */
class SingingDetailsCoroutine(val activity: SingingDetailsActivity) {

    suspend fun execute() {
        val lyrics = activity.mViewModel.lyrics
        activity.glowLyricBoard.setLrcContent(lyrics.indices.joinToString("\n") {
            val t = it * STEP_MS / 1000
            String.format("[%02d:%02d.00]%s", t / 60, t % 60, lyrics[it])
        })
        for (i in lyrics.indices) {
            activity.glowLyricBoard.updateTime(i * STEP_MS)
            delay(STEP_MS)
        }
    }

    private companion object {
        const val STEP_MS = 3000L
    }
}
