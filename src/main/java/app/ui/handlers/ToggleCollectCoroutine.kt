package app.ui.handlers

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity

 /**
  * This must run inside a coroutine. The current isLikeSelected is passed so the DAO decides which
  * way to toggle. type is always "1".
  */
 suspend fun SongList.toggleCollect() {
    val entity = MusicSongEntity(
        title = this.title,
        type = "1",
        artist = this.artist,
        songId = this.songId,
        url = this.url,
        pic = this.pic.toString(),
        lrc = this.lrc
    )
    MusicRepository.musicSongDao.toggleCollect(entity, isLikeSelected)
}
