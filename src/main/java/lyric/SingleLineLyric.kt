package lyric

/** One timed line of an LRC text: where it starts, in ms, and what it says. */
data class SingleLineLyric(val time: Long, val content: String)
