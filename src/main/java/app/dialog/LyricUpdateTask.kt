/*
 * Puts lyric text into the popup's lyric view, showing a placeholder when the text is blank. It
 * then calls onLyricLoaded in both cases.
 */
package app.dialog

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.popup.RingsTonePopup
import text.StringFormatter

class LyricUpdateTask(
    private val lyric: String,
    private val popup: RingsTonePopup
) {
    fun run() {
        if (lyric.isBlank()) {
            LogUtils.d("歌词内容为空，显示暂无歌词")
            popup.binding.lyricBoardView.setLrcContent("暂无歌词")
        } else {
            LogUtils.d(StringFormatter.concatInt(lyric.length, "设置歌词内容，长度: "))
            popup.binding.lyricBoardView.setLrcContent(lyric)
        }
        popup.onLyricLoaded()
    }
}
