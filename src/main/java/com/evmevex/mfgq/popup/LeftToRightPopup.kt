/*
 * A full-screen player popup for one SongList. onCreate binds the layout, gives each control a
 * PopupClickListener with its own index, and observes the shared PlayViewModel's current song,
 * playing state, duration and position. A SwitchRunnable ticker is posted to the view's handler
 * only when playback is running, and onDestroy removes it. Lyrics arrive through showLyric, which
 * delegates to the updateLyrics extension.
 */
package com.evmevex.mfgq.popup

import android.content.Context

import androidx.lifecycle.lifecycleScope
import androidx.room.AppFactory

import app.dialog.PopupClickListener
import app.dialog.PlayerObserver
import app.dialog.PopupAction
import app.dialog.SeekBarListener
import app.dialog.PlayerPopup
import app.dialog.updateDownloadState
import app.dialog.updateLyrics
import app.dialog.LiveDataObserver
import app.dialog.SwitchRunnable

import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.evmevex.mfgq.R
import com.evmevex.mfgq.app.PlayViewModel
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.PopupLeftToRightBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import dialog.DialogBuilder

import com.lxj.xpopup.util.XPopupUtils

class LeftToRightPopup(override val popContext: Context, override val songList: SongList) :
    FullScreenPopupView(popContext), PlayerPopup {
    lateinit var binding: PopupLeftToRightBinding

    /**
     * Resolved only when okHttpClient is first read. The getter casts the value, so a wrong type
     * fails at that first access.
     */
    val okHttpClientLazy = lazy(AppFactory(7))

    override val okHttpClient: OkHttpClient
        get() = okHttpClientLazy.value as OkHttpClient


    var mode = 2

    var isDownloaded = false

    var downloadingDialog: DialogBuilder? = null
    /**
     * The PlayViewModel is resolved lazily on the first read of playVm, which happens in onCreate.
     */
    val playVmLazy = lazy(PopupAction(this, 0))
    val playVm: PlayViewModel get() = playVmLazy.value as PlayViewModel
    /**
     * Index 0 selects this popup's ticker behaviour. RingsTonePopup uses index 1.
     */
    val progressTicker = SwitchRunnable(this, 0)

    override fun getImplLayoutId(): Int = R.layout.popup_left_to_right

    override fun onCreate() {

        binding = PopupLeftToRightBinding.bind(popupImplView)
        // Top padding equal to the status bar height keeps the content below the bar in this
        // full-screen view.
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Shifts the content left by its own width. If the view has not been laid out yet, its
        // width is 0 and nothing moves.
        popupImplView.translationX = -popupImplView.width.toFloat()

        // Each index from 0 to 8 picks the action that PopupClickListener runs for that control.
        binding.ivBack.setOnClickListener(PopupClickListener(this, 0))

        binding.llLike.setOnClickListener(PopupClickListener(this, 1))

        binding.ivRingsTone.setOnClickListener(PopupClickListener(this, 2))

        binding.llDownload.setOnClickListener(PopupClickListener(this, 3))

        binding.ivPlayPause.setOnClickListener(PopupClickListener(this, 4))

        binding.ivPrevious.setOnClickListener(PopupClickListener(this, 5))

        binding.ivNext.setOnClickListener(PopupClickListener(this, 6))

        binding.ivPlaylist.setOnClickListener(PopupClickListener(this, 7))

        binding.ivLyricsPanel.setOnClickListener(PopupClickListener(this, 8))

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        binding.lyricBoardView.setOnLineClickListener(PlayerObserver(this, 0))

        playVm.currentSong.observe(this, LiveDataObserver(0, PlayerObserver(this, 1)))

        // isPlaying has two observers, indices 2 and 5, and each runs on every change.
        playVm.isPlaying.observe(this, LiveDataObserver(0, PlayerObserver(this, 2)))

        playVm.duration.observe(this, LiveDataObserver(0, PlayerObserver(this, 3)))

        playVm.currentPos.observe(this, LiveDataObserver(0, PlayerObserver(this, 4)))

        playVm.isPlaying.observe(this, LiveDataObserver(0, PlayerObserver(this, 5)))

        // The updater is the coroutine body run on the popup's lifecycle scope
        lifecycleScope.launch { updateDownloadState() }
        // Syncs the lyric board with the current position once, before any ticker runs.
        refreshLyricProgress()

        // Playback counts as running if either the player or the LiveData says so. Removing the
        // ticker before posting keeps at most one copy queued.
        if (playVm.player.isPlaying || playVm.isPlaying.value == true) {
            handler.removeCallbacks(progressTicker)
            handler.post(progressTicker)
        } else {
            handler.removeCallbacks(progressTicker)
        }

    }


    override fun onDestroy() {
        // Removed before super.onDestroy so no tick runs against a torn-down popup.
        handler.removeCallbacks(progressTicker)
        super.onDestroy()

    }

    override fun getMaxWidth(): Int {
        // Returning the full app width lets the full-screen content span the screen.
        return XPopupUtils.getAppWidth(context)
    }

    override fun showLyric(lrc: String) = updateLyrics(lrc)

    fun refreshLyricProgress() {
        playVm.updateProgress()
        // Falls back to 0 when no position has been published yet.
        binding.lyricBoardView.updateTime(playVm.currentPos.value ?: 0L)
    }


}
