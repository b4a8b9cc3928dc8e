/*
 * Holds a playlist's name plus a count and a cover URL, both defaulted.
 */
package mine

data class PlaylistItem(
    val name: String,
    val count: Int = 0,
    val coverUrl: String = ""
)
