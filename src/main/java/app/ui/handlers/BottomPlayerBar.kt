/*
 * Builds a bottom player bar, adds it to the activity's content frame, and keeps it in step with
 * PlayViewModel's currentSong and isPlaying LiveData through two observers. attach always calls
 * detach first, so one instance drives at most one bar. detach removes the view, unhooks both
 * observers and clears every reference. The bar passes itself to its play-state observer and its
 * click and touch listeners, and touchX, touchY and dragging are exposed as plain fields.
 */
package app.ui.handlers

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.dialog.SwitchingClickListener
import app.ui.adapter.RoundOutlineProvider
import com.blankj.utilcode.util.SizeUtils
import com.evmevex.mfgq.R
import com.evmevex.mfgq.app.PlayViewModel

class BottomPlayerBar {
    /** 当前 attach 到的根 View，供 detach 时从 parent 移除 */
    var barView: View? = null
    /** attach 时保存的 ViewModel，供 detach 时移除观察者用 */
    var viewModel: PlayViewModel? = null
    var owner: LifecycleOwner? = null
    /** 触摸拖动状态，供触摸与点击监听使用 */
    @JvmField var touchX = 0f
    @JvmField var touchY = 0f
    @JvmField var dragging = false
    /**
     * These hold the exact observer instances that were added, because removeObserver needs the
     * same objects.
     */
    private var titleObserver: SongListBinder? = null
    private var playStateObserver: PlayStateObserver? = null

    /**
     * 从挂载点移除底部播放条并移除 ViewModel 观察者。
     */
    fun detach() {
        // The observers are removed before their references are nulled. If the view model is
        // already null, this step does nothing.
        titleObserver?.let { o ->
            viewModel?.currentSong?.removeObserver(o)
        }
        playStateObserver?.let { o ->
            viewModel?.isPlaying?.removeObserver(o)
        }
        // Does nothing when the bar was never added or has no ViewGroup parent.
        barView?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(barView)
        }
        // Once every reference is cleared, a second detach finds nothing to undo.
        barView = null
        viewModel = null
        owner = null
        titleObserver = null
        playStateObserver = null
    }

    /**
     * 获取 DecorView/ContentView，每次 new 一个底部播放条 View 挂上，观察 viewModel，并设置点击+触摸拖动。
     * 同时间仅一条播放条：先 detach 再挂载。
     *
     * @param bottomMarginDp 播放条距底部的外边距（dp）
     * @param activity 目标页面所在的 Activity
     * @param playViewModel 播放数据源
     * @param lifecycleOwner 用于观察生命周期
     */
    fun attach(bottomMarginDp: Float,activity: Activity, playViewModel: PlayViewModel, lifecycleOwner: LifecycleOwner) {
        // 先移除已存在的播放条与观察者，防止多层叠加
        detach()
        this.viewModel = playViewModel
        this.owner = lifecycleOwner
        // android.R.id.content is the FrameLayout that hosts the activity's layout, which is why
        // FrameLayout.LayoutParams are used below.
        val root = (activity.window.decorView as ViewGroup).findViewById<ViewGroup>(android.R.id.content)
        // Inflates against root so the layout params resolve, but attachToRoot is false. The view
        // is added only at the end, after the observers and listeners are in place.
        val content = LayoutInflater.from(activity).inflate(R.layout.layout_global_bottom_player, root, false)
        barView = content
        val iv = content.findViewById<ImageView>(R.id.iv_cover)
        if (iv != null) {
            // For example, at density 3 the radius is 75 px.
            val cornerRadius: Float = SizeUtils.dp2px(25f).toFloat()
            iv.outlineProvider = RoundOutlineProvider(cornerRadius, 1)
            iv.clipToOutline = true
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
            // For example, 56 dp at density 2 becomes a 112 px gap above the screen bottom.
            bottomMargin = SizeUtils.dp2px(bottomMarginDp)
        }
        barView?.layoutParams = params
        val coverImage = content.findViewById<ImageView>(R.id.iv_cover)
        val titleTv = content.findViewById<TextView>(R.id.tv_title)
        val artistTv = content.findViewById<TextView>(R.id.tv_artist)
        val playIv = content.findViewById<ImageView>(R.id.iv_play)
        val heartIv = content.findViewById<ImageView>(R.id.iv_heart)

        // With a started owner, LiveData delivers the current value right away, so the bar shows
        // the song without waiting for a change.
        titleObserver = SongListBinder(titleTv, artistTv, heartIv, content, coverImage).also {
            playViewModel.currentSong.observe(
                lifecycleOwner,
                it
            )
        }

        playStateObserver = PlayStateObserver(playIv, this, coverImage).also {
            playViewModel.isPlaying.observe(lifecycleOwner, it)
        }

        playIv.setOnClickListener(ClickDispatcher(playViewModel, 0))
        heartIv.setOnClickListener(app.wrapper.ViewClickHandler(playViewModel, this, 3))
        content.setOnClickListener(SwitchingClickListener(3, this, playViewModel, content))
        content.setOnTouchListener(TouchDispatcher(this, 0))

        // The bar is added last, so the FrameLayout draws it above the existing content.
        root.addView(barView)
    }
}
