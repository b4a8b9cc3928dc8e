package com.evmevex.mfgq.module.activty.sing

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import lyric.LrcSegmenter
import lyric.SingleLineLyric

/**
 * The lyric board: shows a song's LRC lines, lights up the line being sung at the time it is
 * given and keeps that line in the middle; a tap on a line hands its time to the listener.
 */
class GlowLyricBoardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val scrollView = ScrollView(context).apply { isVerticalScrollBarEnabled = false }
    private val lineContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var lines: List<SingleLineLyric> = emptyList()
    var currentLine = -1
    var currentTime = 0L
    var lineClickListener: ((Long) -> Any?)? = null

    init {
        scrollView.addView(lineContainer)
        addView(scrollView)
    }

    fun setOnLineClickListener(listener: (Long) -> Any?) {
        lineClickListener = listener
    }

    /** Text with no time tags, such as a "no lyrics" note, is shown as it is. */
    fun setLrcContent(lrc: String) {
        lines = LrcSegmenter.parse(lrc)
        lineContainer.removeAllViews()
        val shown = lines.ifEmpty { if (lrc.isBlank()) emptyList() else listOf(SingleLineLyric(-1, lrc.trim())) }
        for (line in shown) {
            lineContainer.addView(TextView(context).apply {
                text = line.content
                gravity = Gravity.CENTER
                textSize = 16f
                setPadding(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f))
                if (line.time >= 0) setOnClickListener { lineClickListener?.invoke(line.time) }
            })
        }
        highlightLine(lines.indexOfLast { it.time <= currentTime })
    }

    /** Moves the highlight to the line sung at [time] ms. */
    fun updateTime(time: Long) {
        currentTime = time
        val index = lines.indexOfLast { it.time <= time }
        if (index != currentLine) highlightLine(index)
    }

    fun highlightLine(index: Int) {
        currentLine = index
        for (i in 0 until lineContainer.childCount) {
            val lit = i == index && lines.isNotEmpty()
            (lineContainer.getChildAt(i) as TextView).apply {
                setTextColor(if (lit) HIGHLIGHT else NORMAL)
                setShadowLayer(if (lit) 12f else 0f, 0f, 0f, GLOW)
            }
        }
        val line = lineContainer.getChildAt(index) ?: return
        scrollView.smoothScrollTo(0, line.top + line.height / 2 - scrollView.height / 2)
    }

    private companion object {
        const val NORMAL = 0xFF9A9AAE.toInt()
        const val HIGHLIGHT = 0xFF8F63FF.toInt()
        const val GLOW = 0xFFC9B3FF.toInt()
    }
}
