/*
 * Pairs one lyric line's text with its time, compared by value.
 */
package app.ui.handlers

data class LrcLine(
    val time: Long,
    val text: String
)
