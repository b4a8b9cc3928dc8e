package app.ui.handlers

import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity

 /**
  * This must run inside a coroutine. isCollect is passed so the DAO decides which way to toggle;
  * the stored row is marked collected ("1").
  */
 suspend fun SongList.toggleCollect(isCollect: Boolean) {
    val entity = MusicSongEntity(
        title = this.title,
        isCollect = "1",
        artist = this.artist,
        songId = this.songId,
        url = this.url,
        pic = this.pic.toString(),
        lrc = this.lrc
    )
    MusicRepository.musicSongDao.toggleCollect(entity, isCollect)
}
