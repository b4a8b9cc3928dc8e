/*
 * Shows the lyrics of the song passed in the Intent on a full-screen lyric board, plays that song
 * through playVm, and handles audio recording over it. onActivityCreated wires the listeners and
 * observers, then resolves the lyric source by trying, in order, a raw resource, inline lyric
 * text, the LrcCache entry for a URL, and a network fetch on the IO dispatcher.
 * refreshLyricProgress pushes the player's current position into the board, and onActivityCreated
 * posts progressTicker on mainHandler only if playback is already running. stopRecording releases
 * the MediaRecorder and cuts the lyrics between recordStartTime and the current position into
 * recordResult. finish calls it while a take is running, and onDestroy removes the ticker.
 */
package com.evmevex.mfgq.module.activty.sing

import lyric.LrcSegmenter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.room.AppFactory
import app.dialog.DialogSetupAction
import app.dialog.SwitchRunnable
import app.sing.lrc.CountdownCoroutine
import app.sing.lrc.LrcFetchCoroutine
import app.sing.lrc.LrcFullAction
import app.sing.lrc.LrcFullClickListener
import app.sing.lrc.LrcFullUpdater
import app.sing.lrc.SeekBarTouchListener
import app.ui.MultiHandler
import app.ui.handlers.ToastHelper
import app.ads.helper.AdHelper
import android.Manifest
import android.content.Intent
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.evmevex.mfgq.data.LrcCache
import com.evmevex.mfgq.data.SongList
import com.evmevex.mfgq.databinding.ActivityLrcFullBinding
import com.evmevex.mfgq.module.base.BaseActivity
import permissionkit.PermissionGrants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

class LrcFullActivity : BaseActivity<ActivityLrcFullBinding, SingingDetailsViewModel>() {

    /**
     * Created in onActivityCreated before any setLrcContent call; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var lyricBoardView: GlowLyricBoardView
    /**
     * Its primary is cast to GestureDetector for every touch, and its secondary is cast to a
     * function on back press. Touches that arrive before onActivityCreated assigns it would throw.
     */
    private lateinit var exitConfirmHelper: MultiHandler
    
    // 录制相关
    var recorder: MediaRecorder? = null
    /**
     * Checked by finish to decide whether a take must be stopped first.
     */
    var recording = false
    var ready = false
    /**
     * Player position in milliseconds at which the take began; the lower bound for LrcSegmenter.
     */
    var recordStartTime = 0L
    var recordName: String? = null
    /**
     * Mirrors whatever text was handed to the board, so the segmenter cuts the same lyrics the
     * user saw; it stays empty when no lyrics were found.
     */
    var lrcContent: String = ""
    var recordResult: String = ""

    /**
     * Every event reaches the detector first, whichever child later consumes it. The detector's
     * result is ignored here, so normal dispatch always continues.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 让GestureDetector也处理事件
        (exitConfirmHelper.primary as GestureDetector).onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    val mainHandler = Handler(Looper.getMainLooper())
    val progressTicker = SwitchRunnable(this, 20)
    private val maxRetries = 3
    val okHttpClient = lazy(AppFactory(16) as () -> OkHttpClient)
    
    /**
     * Order matters: the board must be attached and exitConfirmHelper assigned before any lyric or
     * touch handling, and the lyric source is resolved before the final progress refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // 设置数据绑定
        mViewBinding.viewModel = mViewModel
        mViewBinding.page = this

        // 初始化发光歌词板
        lyricBoardView = GlowLyricBoardView(this, null)
        mViewBinding.lyricContainer.addView(lyricBoardView, android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT))

        LogUtils.d("LrcFullActivity initObserve 开始注册观察者")

        // 退出确认
        exitConfirmHelper = MultiHandler(this, LrcFullAction(this, 6))
        LogUtils.d("LrcFullActivity initObserve 观察者注册完成")
        mViewModel.isCompleteRecord.observe(this, Observer { LrcFullUpdater(this, 1)(it) })
        // 返回按钮
        mViewBinding.ivBack.setOnClickListener {
                finish()
        }
        mViewBinding.recordPlay.setOnClickListener(LrcFullClickListener(this, 3))
        playVm.duration.observe(this) { LrcFullUpdater(this, 2)(it) }
        // 完成按钮
        mViewBinding.btnComplete.setOnClickListener(LrcFullClickListener(this, 0))

        // 录制按钮回调
        mViewBinding.btnRecord.setOnClickListener {
            // 检查麦克风权限
            startRecordingWithPermission()
        }
        // 进度条
        mViewBinding.seekBar.setOnTouchListener(SeekBarTouchListener())
        // 获取传递过来的歌曲信息
        val songFromIntent =  intent.getSerializableExtra("song_list")
            // The safe cast yields null both when the extra is missing and when it is of another
            // type; either case leads to the no-song branch.
            as? SongList
        // 设置当前歌曲信息
        mViewModel.currentSong.value = songFromIntent
        
        // 如果有歌曲信息，使用 Intent 传入的歌曲列表初始化播放器
        LogUtils.d("songFromIntent: ${songFromIntent?.title}${songFromIntent?.lrc}")
        if (songFromIntent != null) {
            mViewModel.songTitle.value = songFromIntent.title
            LogUtils.d("使用 Intent 传入的歌曲")
            // 直接使用传入的歌曲列表
            playVm.setSongList(listOf(songFromIntent))
            // 设置当前播放的单曲
            playVm.setSong(songFromIntent)
            // 调用loadLrc方法，传入歌词的url
            var lrcUrl = songFromIntent.lrc
            LogUtils.d("loadLrc 被调用, url: $lrcUrl")
            // 检查URL是否有效
            if (lrcUrl.isNullOrBlank()) {
                LogUtils.d("")
                lyricBoardView.setLrcContent("")
                lrcContent = ""
            }else {
                // 判断是否指向 raw 资源中的歌词
                val isLyricsText = lrcUrl.contains("")

                if (isLyricsText) {
                    LogUtils.d("检测到歌词文本，直接解析")

                    // 从 raw 资源加载歌词，去掉扩展名
                    val rawResId = resources.getIdentifier(lrcUrl.split(".")[0], "raw", packageName)
                    var lyricsContent = ""
                    if (rawResId != 0) {
                        // 从 raw 资源文件读取歌词
                        lyricsContent = resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
                    }
                    // 解析并显示歌词
                    lrcContent = lyricsContent
                    lyricBoardView.setLrcContent(lyricsContent)
                    refreshLyricProgress()
                } else if (lrcUrl.contains("[") && lrcUrl.contains("]") && lrcUrl.contains(":")) {
                    // 直接解析歌词文本
                    LogUtils.d("检测到歌词文本，直接解析")
                    // Reached when the value itself looks like LRC text, e.g. "[00:12.00]hello"
                    // contains brackets and a colon; the string serves as both the displayed
                    // lyrics and the segmentation source.
                    lrcContent = lrcUrl
                    lyricBoardView.setLrcContent(lrcUrl)
                    refreshLyricProgress()
                } else {
                    // 检查是否是有效的 URL
                    if (!lrcUrl.startsWith("http://") && !lrcUrl.startsWith("https://")) {
                        // Values that are neither lyric text nor http(s) URLs fall back to an
                        // empty board.
                        LogUtils.d("不是有效的 URL，显示暂无歌词")
                        lyricBoardView.setLrcContent("")
                        lrcContent = ""
                    } else {
                        // 检查缓存中是否有该歌词
                        val cachedLyrics = LrcCache.get(lrcUrl)
                        // A blank cache entry counts as a miss and is fetched again.
                        if (!cachedLyrics.isNullOrBlank()) {
                            // 从缓存加载
                            lrcContent = cachedLyrics
                            LogUtils.d("从缓存加载歌词，长度: ${cachedLyrics.length}")
                            lyricBoardView.setLrcContent(cachedLyrics)
                            refreshLyricProgress()
                        } else {
                            // 从网络加载
                            LogUtils.d("开始网络请求歌词: $lrcUrl")
                            // 在IO线程中执行网络请求
                            lifecycleScope.launch(Dispatchers.IO) {
                                // The fetch gets the activity to deliver its result; nothing waits
                                // for it, so the refresh below runs before fetched lyrics arrive.
                                LrcFetchCoroutine(lrcUrl,this@LrcFullActivity).execute()
                            }
                        }
                    }
                }
            }
        } else {
            // 如果没有传递歌曲信息，显示暂无歌词
            LogUtils.d("没有歌曲数据，显示暂无歌词")
            // lrcContent keeps its initial empty value here.
            lyricBoardView.setLrcContent("")
        }

        // Runs whichever source branch was taken, syncing the board to the current position.
        refreshLyricProgress()
        
        val isPlayerPlaying = playVm.player.isPlaying
        val isPlayVmPlaying = playVm.isPlaying.value == true
        
        // Either the player's own flag or the view model's LiveData counts as playing; a null
        // LiveData value counts as not playing.
        if (isPlayerPlaying || isPlayVmPlaying) {
            // 播放时启动进度更新定时器
            mainHandler.removeCallbacks(progressTicker)
            mainHandler.post(progressTicker)
        } else {
            // 暂停时停止进度更新定时器
            mainHandler.removeCallbacks(progressTicker)
        }
        
        AdHelper.loadAdWithTimeout(this)



    }

    /**
     * super is not called, so leaving by back press goes only through the helper's secondary
     * action.
     */
    override fun onBackPressed() {
        // 退出确认
        (exitConfirmHelper.secondary as () -> Unit).invoke()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 让GestureDetector处理事件
        if ((exitConfirmHelper.primary as GestureDetector).onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }


    /**
     * With RECORD_AUDIO granted, the countdown panel is shown and the countdown runs on the
     * lifecycle scope. Otherwise a bottom sheet is shown for the permission case instead.
     */
    fun startRecordingWithPermission() {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        if (PermissionGrants.areGranted(this, permissions.toList())) {
            mViewBinding.llCountdown.setVisibility(View.VISIBLE)
            lifecycleScope.launch {
                CountdownCoroutine(this@LrcFullActivity).execute()
            }
        } else {
            val singAction = LrcFullAction(this, 4)
            AdHelper.buildBottomSheet(DialogSetupAction(2,singAction)).show(this)
        }
    }

    
    /**
     * Steps run in order: stop the ticker, stop playback, then stop and release the recorder.
     * MediaRecorder.stop can throw, and any exception skips the remaining steps and is logged and
     * toasted.
     */
    fun stopRecording() {
        try {
            mainHandler.removeCallbacks(progressTicker)
            playVm.stopPlay()
            recorder?.let {
                it.stop()
                it.release()
            }
            recorder = null
            recording = false

            // Lyrics are only cut when the take has a name.
            recordName?.let {
                // 计算录制时长
                val currentPosition = playVm.player.currentPosition
                // E.g. a take started at 30000 ms and stopped at 95000 ms gives 65000 ms.
                val recordDuration = currentPosition - recordStartTime

                // 从lrcContent中提取对应时间段的歌词
                recordResult = LrcSegmenter.segment(lrcContent, recordStartTime, playVm.player.currentPosition)
                
                LogUtils.d("")
                LogUtils.d("" + formatTime(recordDuration))
                LogUtils.d("" + recordName)
                LogUtils.d("" + recordResult)
                LogUtils.d("录制完成，时长: ${formatTime(recordDuration)}")
            }
        } catch (e: Exception) {
            LogUtils.e("${e.message}", e)
            ToastHelper.show(this@LrcFullActivity, "")
        }
    }
    
    /**
     * Integer division drops milliseconds: 65000 ms becomes 65 s, which is 1 minute and 5 seconds.
     */
    private fun formatTime(milliseconds: Long): String {
        val minutes = (milliseconds / 1000) / 60
        val seconds = (milliseconds / 1000) % 60
        return String.format("", minutes, seconds)
    }


    
    /**
     * updateProgress runs first so currentPos reflects the player; a null position is treated as
     * 0.
     */
    fun refreshLyricProgress() {
        // 更新播放进度
        playVm.updateProgress()
        
        // 重新获取当前播放时间，确保是最新的
        val currentPos = playVm.currentPos.value ?: 0L
        
        // 传递给发光歌词板
        lyricBoardView.updateTime(currentPos)
    }



    override fun isNeedTop(): Boolean = true
    
    /**
     * An active take is stopped before super.finish so recorder teardown happens while the
     * activity is still alive.
     */
    override fun finish() {
        // 停止录音
        if (recording) {
            stopRecording()
        }
        super.finish()
    }

    override fun onDestroy() {
        // The ticker reposts itself, also after a finished take; it must not outlive the screen.
        mainHandler.removeCallbacks(progressTicker)
        super.onDestroy()
    }
}
