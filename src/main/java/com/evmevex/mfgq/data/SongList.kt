package com.evmevex.mfgq.data

import java.io.Serializable

/**
 * One song as the screens, the player and the database share it. [pic] is a drawable id, [lrc] the
 * raw lyric file name (or text, or a URL), [localPath] the downloaded or recorded file.
 */
data class SongList(
    val title: String,
    val artist: String,
    val url: String,
    val pic: Int,
    val lrc: String,
    val songId: String,
    val localPath: String = "",
    var isLikeSelected: Boolean = false,
) : Serializable {
    var isSelected: Boolean = false
}
