/*
 * Tests LrcSegmenter, which parses LRC time tags into millisecond entries sorted by time and cuts
 * one stretch of time out of a lyric.
 */
package lyric

import org.junit.Assert.assertEquals
import org.junit.Test

class LrcSegmenterTest {

    @Test
    fun parseReadsEveryTimeTagAndSkipsTheRest() {
        // A one-digit fraction counts as tenths, so 05.5 gives 5,500 ms. A line with two tags
        // gives two entries, and lines without a time tag are dropped.
        val lines = LrcSegmenter.parse(
            "[ti:Title]\n[00:05.5]second\n[01:02.345]third\n[00:01]first [x]\nno tag\n[00:10.20][00:20.00]twice"
        )
        assertEquals(
            listOf(
                SingleLineLyric(1_000, "first [x]"), SingleLineLyric(5_500, "second"),
                SingleLineLyric(10_200, "twice"), SingleLineLyric(20_000, "twice"),
                SingleLineLyric(62_345, "third"),
            ),
            lines
        )
    }

    @Test
    fun segmentKeepsTheLinesOfTheStretchTimedFromItsStart() {
        val lrc = "[00:02.00]a\n[00:07.50]b\n[00:13.00]c\n[01:10.00]d"
        // Only b (7,500) and c (13,000) fall in the stretch; both shift back by 7,000, to 500 and
        // 6,000 ms.
        assertEquals("[00:00.50]b\n[00:06.00]c", LrcSegmenter.segment(lrc, 7_000, 13_001))
        assertEquals("", LrcSegmenter.segment(lrc, 20_000, 30_000))
    }
}
