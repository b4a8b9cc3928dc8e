package lyric

/** Reads LRC text into timed lines, and cuts out the lines of a stretch of the song. */
object LrcSegmenter {
    private val timeTag = Regex("""\[(\d+):(\d{1,2})(?:[.:](\d{1,3}))?]""")

    /**
     * The timed lines, sorted by time; a line with several tags counts once per tag. Lines
     * without a time tag ([ti:...] and the like) are skipped.
     */
    fun parse(lrc: String): List<SingleLineLyric> = lrc.lineSequence().flatMap { line ->
        val tags = timeTag.findAll(line).toList()
        val content = line.substring(tags.lastOrNull()?.range?.last?.plus(1) ?: 0).trim()
        tags.map { tag ->
            val (min, sec, frac) = tag.destructured
            SingleLineLyric(min.toLong() * 60_000 + sec.toLong() * 1000 + frac.padEnd(3, '0').toLong(), content)
        }
    }.sortedBy { it.time }.toList()

    /**
     * The lines sung from [startMs] up to [endMs], as LRC whose times count from [startMs], so
     * they keep time with a take recorded over that stretch.
     */
    fun segment(lrc: String, startMs: Long, endMs: Long): String =
        parse(lrc).filter { it.time in startMs until endMs }.joinToString("\n") {
            val t = it.time - startMs
            String.format("[%02d:%02d.%02d]%s", t / 60_000, t / 1000 % 60, t % 1000 / 10, it.content)
        }
}
