/*
 * Feeds GlowLyricBoardView lyric text and playback times, then reads its line views from the
 * scroll view's inner LinearLayout. A timed line becomes current once the time reaches its stamp,
 * and tapping a line reports that line's time. Untimed text shows as one line with nothing
 * current.
 */
package com.evmevex.mfgq.module.activty.sing

import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlowLyricBoardViewTest {
    private val board = GlowLyricBoardView(RuntimeEnvironment.getApplication(), null)
    private fun line(i: Int) = (board.scrollView.getChildAt(0) as LinearLayout).getChildAt(i) as TextView

    @Test
    fun theLineSungAtATimeIsLitAndATapHandsOnItsTime() {
        board.setLrcContent("[00:02.00]a\n[00:07.50]b\n[00:13.00]c")
        board.updateTime(1_999)
        // 1999 ms is just before the first stamp at 2000 ms, so no line is current yet.
        assertEquals(-1, board.currentLine)
        board.updateTime(7_500)
        assertEquals(1, board.currentLine)
        assertEquals(0xFF8F63FF.toInt(), line(1).currentTextColor)
        // A time past the last stamp keeps the last line, index 2, current.
        board.updateTime(60_000)
        assertEquals(2, board.currentLine)
        var tapped = -1L
        board.setOnLineClickListener { tapped = it }
        line(0).performClick()
        assertEquals(2_000L, tapped)
    }

    @Test
    fun textWithoutTimesShowsAsItIsAndLightsNothing() {
        board.setLrcContent("暂无歌词")
        board.updateTime(5_000)
        assertEquals("暂无歌词", line(0).text.toString())
        assertEquals(-1, board.currentLine)
    }
}
