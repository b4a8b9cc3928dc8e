package app.sing.lrc

import android.media.MediaRecorder
import android.view.View
import app.ui.handlers.ToastHelper
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import kotlinx.coroutines.delay
import java.io.File

/**
 * Counts 3, 2, 1 on the sing screen, then starts the take: MediaRecorder records the microphone
 * into a file of the app while the accompaniment plays, and the progress ticker runs.
 */
class CountdownCoroutine(val activity: LrcFullActivity) {

    suspend fun execute() {
        val binding = activity.mViewBinding
        for (second in 3 downTo 1) {
            binding.tvCountdown.text = second.toString()
            delay(1000)
        }
        binding.llCountdown.visibility = View.GONE
        val file = File(activity.filesDir, "record_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            LogUtils.e("record start failed", e)
            recorder.release()
            ToastHelper.show(activity, "无法开始录音")
            return
        }
        activity.recorder = recorder
        activity.recordName = file.absolutePath
        activity.recordStartTime = activity.playVm.player.currentPosition
        activity.recording = true
        activity.ready = false
        // The record button has done its part; pause, re-sing and finish take over.
        binding.btnRecord.visibility = View.GONE
        binding.ivPlay.setImageResource(R.drawable.ic_record_played_icon)
        activity.playVm.play()
        activity.mainHandler.removeCallbacks(activity.progressTicker)
        activity.mainHandler.post(activity.progressTicker)
    }
}
