/*
 * A full-screen ringtone player popup for one SongList. Unlike LeftToRightPopup, its onCreate
 * starts playback of songList before it wires up the seek bar, the lyric-line clicks and the
 * observers (index 1 variants). The ticker is posted only while playback runs and is removed in
 * onDestroy. showLyric runs LyricUpdateTask right away on the calling thread.
 */
package com.evmevex.mfgq.popup

import android.content.Context

import androidx.room.AppFactory

import app.dialog.LyricUpdateTask
import app.dialog.PlayerPopup
import app.dialog.PopupAction
import app.dialog.SeekBarListener
import app.dialog.LiveDataObserver
import app.dialog.SwitchRunnable
import app.dialog.RingsTonePopupClickListener
import app.dialog.RingsPlayerObserver

import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.evmevex.mfgq.R
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.PopupRingsToneBinding

import com.lxj.xpopup.util.XPopupUtils

import okhttp3.OkHttpClient

class RingsTonePopup(override val popContext: Context, override val songList: SongList) :
    FullScreenPopupView(popContext), PlayerPopup {
    lateinit var binding: PopupRingsToneBinding
    /**
     * Resolved on the first read of okHttpClient. The cast fails there if the value is not an
     * OkHttpClient.
     */
    val okHttpClientLazy = lazy(AppFactory(9))

    override val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value as OkHttpClient
    val playVmLazy = lazy(PopupAction(this, 0))
    val playVm: PlayViewModel get() = playVmLazy.value as PlayViewModel
    /**
     * Index 1 selects this popup's ticker behaviour, unlike index 0 in LeftToRightPopup.
     */
    val progressTicker = SwitchRunnable(this, 1)
    override fun getImplLayoutId(): Int = R.layout.popup_rings_tone

    override fun onCreate() {
        binding = PopupRingsToneBinding.bind(popupImplView)
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        popupImplView.translationX = -popupImplView.width.toFloat()
        binding.ivBack.setOnClickListener(RingsTonePopupClickListener(this, 0))

        binding.ivRingsTone.setOnClickListener(RingsTonePopupClickListener(this, 1))

        // Playback starts before the observers are attached, so their first delivery already
        // reflects this song if the view model updated synchronously.
        playVm.playSong(songList)


        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))

        binding.lyricBoardView.setOnLineClickListener(RingsPlayerObserver(this, 0))
        // LiveDataObserver index 1 marks these observers as the ringtone popup's variants.
        playVm.currentSong.observe(this, LiveDataObserver(1, RingsPlayerObserver(this, 1)))

        playVm.duration.observe(this, LiveDataObserver(1, RingsPlayerObserver(this, 2)))

        playVm.currentPos.observe(this, LiveDataObserver(1, RingsPlayerObserver(this, 3)))

        playVm.isPlaying.observe(this, LiveDataObserver(1, RingsPlayerObserver(this, 4)))

        // Syncs the lyric board with the current position once, before any ticker runs.
        refreshLyricProgress()

        // Either source can start the ticker. Removing it first keeps at most one copy queued on
        // the handler.
        if (playVm.player.isPlaying || playVm.isPlaying.value == true) {
            handler.removeCallbacks(progressTicker)
            handler.post(progressTicker)
        } else {
            handler.removeCallbacks(progressTicker)
        }


    }

    override fun onDestroy() {
        // Removed before super.onDestroy so no tick runs after teardown.
        handler.removeCallbacks(progressTicker)
        super.onDestroy()

    }
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }
    /**
     * run() executes the task synchronously, so the lyrics are applied before showLyric returns.
     */
    override fun showLyric(lrc: String) = LyricUpdateTask(lrc, this).run()

    /**
     * Re-syncs the lyric board after lyrics load, so the highlight matches the current position
     * without waiting for a tick.
     */
    fun onLyricLoaded() = refreshLyricProgress()

    fun refreshLyricProgress() {
        playVm.updateProgress()
        // Falls back to 0 when no position has been published yet.
        binding.lyricBoardView.updateTime(playVm.currentPos.value ?: 0L)
    }
}
