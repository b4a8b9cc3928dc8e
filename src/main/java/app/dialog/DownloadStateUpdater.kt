package app.dialog

import com.evmevex.mfgq.R
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.room.MusicRepository

/**
 * Looks up whether the popup's current song has been downloaded and updates
 * the download label and icon accordingly.
 */
suspend fun LeftToRightPopup.updateDownloadState() {
    // With no song, the label, icon and started keep their previous values.
    val song = songList ?: return
    // A song counts as downloaded when the DAO returns any row for its id; started mirrors this
    // result.
    val downloaded = MusicRepository.musicSongDao.getMusicDownloadSongBySongId(song.songId) != null
    if (downloaded) {
        started = true
        binding.tvDownload.text = "已下载"
        binding.ivDownload.setImageResource(R.drawable.btn_un_download_icon)
    } else {
        started = false
        binding.tvDownload.text = "下载"
        binding.ivDownload.setImageResource(R.drawable.btn_download_icon)
    }
}
