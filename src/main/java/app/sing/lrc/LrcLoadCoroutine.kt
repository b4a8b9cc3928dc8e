package app.sing.lrc

import android.content.Intent
import app.ui.handlers.ToastHelper
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.module.activty.sing.PlayActivity
import com.evmevex.mfgq.room.MusicRecordEntity
import com.evmevex.mfgq.room.MusicRepository
import dialog.DialogBuilder

/**
 * Keeps the finished take as a music_record row (one work per song: a new take replaces the
 * last), with the lyrics sung in it, then opens PlayActivity on it; [dialog] shows meanwhile.
 */
class LrcLoadCoroutine(val activity: LrcFullActivity, val song: SongList?, val dialog: DialogBuilder) {

    suspend fun execute() {
        val path = activity.recordName
        if (song == null || path == null) {
            dialog.dismissAllowingStateLoss()
            ToastHelper.show(activity, "还未开始录制")
            return
        }
        val take = MusicRecordEntity(path, song.title, song.artist, song.url, song.pic.toString(),
            activity.recordResult, song.songId, System.currentTimeMillis())
        MusicRepository.musicRecordDao.insertMusicRecord(take)
        dialog.dismissAllowingStateLoss()
        val played = SongList(take.title, take.artist, take.url, song.pic, take.lrc, take.songId, path)
        activity.startActivity(Intent(activity, PlayActivity::class.java).putExtra("song_list", played))
        activity.finish()
    }
}
