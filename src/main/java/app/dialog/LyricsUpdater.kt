package app.dialog

import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.popup.LeftToRightPopup

/**
 * Renders the given lyric string onto the popup's lyric board, with a
 * "暂无歌词" fallback when blank, then refreshes the popup.
 */
fun LeftToRightPopup.updateLyrics(lrc: String) {
    // Blank input, including whitespace only, shows the placeholder text instead of an empty
    // board.
    if (lrc.isBlank()) {
        LogUtils.d("歌词内容为空，显示暂无歌词")
        binding.lyricBoardView.setLrcContent("暂无歌词")
    } else {
        LogUtils.d("设置歌词内容，长度: ${lrc.length}")
        binding.lyricBoardView.setLrcContent(lrc)
    }
    // This runs in both branches, after the content is set.
    refreshLyricProgress()
}
