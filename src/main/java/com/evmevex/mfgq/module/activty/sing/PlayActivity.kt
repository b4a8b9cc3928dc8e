/*
 * Plays a recorded take back on the full-lyric layout. onActivityCreated reads the take from the
 * intent, adds a lyric board in code, hides the record and complete buttons, and prepares a
 * MediaPlayer on the take's localPath asynchronously. Once the player is prepared, playback starts
 * and ticker reposts itself every 100 ms on the root view to move the lyric highlight and the seek
 * bar. onDestroy removes ticker before releasing the player, because ticker reads the player's
 * position.
 */
package com.evmevex.mfgq.module.activty.sing

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.evmevex.mfgq.R
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ActivityLrcFullBinding
import com.evmevex.mfgq.module.base.BaseActivity

/**
 * Plays a finished take (the "song_list" extra, its localPath the recording) back on the sing
 * screen's layout: the lyrics sung in it on the board, play/pause, and its progress.
 */
class PlayActivity : BaseActivity<ActivityLrcFullBinding, SingingDetailsViewModel>() {
    val player = MediaPlayer()
    lateinit var lyricBoardView: GlowLyricBoardView
    private val ticker = object : Runnable {
        override fun run() {
            lyricBoardView.updateTime(player.currentPosition.toLong())
            // Progress is a percentage in integer math: at 30000 of 120000 ms it is
            // 100*30000/120000 = 25. A zero duration skips the update.
            if (player.duration > 0) mViewBinding.seekBar.progress = 100 * player.currentPosition / player.duration
            // Reposts itself, so it keeps running, even while paused, until onDestroy removes it.
            mViewBinding.root.postDelayed(this, 100)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The extra must be a SongList; if it is missing, the non-null cast throws.
        val take = intent.getSerializableExtra("song_list") as SongList
        mViewBinding.viewModel = mViewModel
        mViewModel.songTitle.value = take.title
        lyricBoardView = GlowLyricBoardView(this, null)
        mViewBinding.lyricContainer.addView(lyricBoardView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        lyricBoardView.setLrcContent(take.lrc)
        mViewBinding.btnRecord.visibility = View.GONE
        mViewBinding.btnComplete.visibility = View.GONE
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.recordPlay.setOnClickListener {
            if (player.isPlaying) player.pause() else player.start()
            showPlaying(player.isPlaying)
        }
        // ticker is posted only here, so it never reads position or duration before the player is
        // prepared.
        player.setOnPreparedListener { it.start(); showPlaying(true); mViewBinding.root.post(ticker) }
        player.setOnCompletionListener { showPlaying(false) }
        player.setDataSource(take.localPath)
        player.prepareAsync()
    }

    private fun showPlaying(playing: Boolean) {
        mViewBinding.ivPlay.setImageResource(if (playing) R.drawable.ic_record_played_icon else R.drawable.ic_record_pause_icon)
    }

    override fun onDestroy() {
        mViewBinding.root.removeCallbacks(ticker)
        // ticker is removed before the release so that it cannot run against a released player.
        player.release()
        super.onDestroy()
    }
}
