package app.dialog

import android.app.Activity
import android.os.Environment
import app.ui.handlers.ToastHelper
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.room.MusicRepository
import com.evmevex.mfgq.room.MusicSongEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ringtone.download
import java.io.File

/**
 * Looks up whether the popup's current song has been downloaded and updates
 * the download label and icon accordingly.
 */
suspend fun LeftToRightPopup.updateDownloadState() {
    // With no song, the label, icon and isDownloaded keep their previous values.
    val song = songList ?: return
    // The downloading dialog is up (SwitchingClickListener kind 0 opened it once the file
    // permission was granted): the song is fetched and kept first, then the dialog closes.
    downloadingDialog?.let {
        if (MusicRepository.musicSongDao.getMusicDownloadSongBySongId(song.songId) == null) downloadSong(song)
        it.dismissAllowingStateLoss()
        downloadingDialog = null
    }
    // A song counts as downloaded when the DAO returns any row for its id; isDownloaded mirrors this
    // result.
    val downloaded = MusicRepository.musicSongDao.getMusicDownloadSongBySongId(song.songId) != null
    if (downloaded) {
        isDownloaded = true
        binding.tvDownload.text = "已下载"
        binding.ivDownload.setImageResource(R.drawable.btn_un_download_icon)
    } else {
        isDownloaded = false
        binding.tvDownload.text = "下载"
        binding.ivDownload.setImageResource(R.drawable.btn_download_icon)
    }
}

/** Fetches [song] into the app's music folder and keeps it as a downloaded row of music_song. */
private suspend fun LeftToRightPopup.downloadSong(song: SongList) {
    val file = File(popContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: popContext.filesDir, song.songId + ".mp3")
    val failure = withContext(Dispatchers.IO) {
        runCatching {
            file.outputStream().use { okHttpClient.download(song.url, it) }
            MusicRepository.musicSongDao.insertMusicSong(
                MusicSongEntity(
                    file.path, song.title, song.artist, song.url, song.pic.toString(), song.lrc, song.songId,
                    isCollect = if (song.isLikeSelected) "1" else "0", isDownload = "1",
                )
            )
        }.exceptionOrNull()
    }
    if (failure != null) {
        file.delete()
        ToastHelper.show(popContext as Activity, failure.message ?: failure.toString())
    }
}
