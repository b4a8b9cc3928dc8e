package app.dialog

import ad.tracking.ChargingFullTracker
import ads.KsAdItem
import android.content.Context
import android.text.TextUtils
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.task.AdDestroyTask
import app.task.AdReleaseTask
import app.task.KsFullVideoLoader
import app.task.KsInterstitialLoader
import app.task.ReportLogger
import app.task.ReportScheduler
import app.task.TaskBinder
import app.wrapper.PopupWrapper
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.byazt.a.Downloader
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.luck.picture.lib.magical.MagicalView
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.widget.LoadingView
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.lxj.xpopup.widget.SmartDragLayout
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.ActivityLrcFullBinding
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.module.activty.sing.SingingDetailsViewModel
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.popup.RingsTonePopup
import com.fenrizo.ads.gromore.AdSwitchScheduler
import com.fenrizo.ads.gromore.AdSwitchSignalMonitor
import download.DownloadTask
import enums.DrawerPosition
import format.TimeFormatter
import magical.SizeProvider
import media.MediaInfo
import picture.ui.FolderPopupWindow
import preview.PreviewMagicalListener
import preview.PreviewPage
import preview.ReloadAction
import preview.holder.PlayerController
import sheet.SettlingTracker
import util.ScreenUtils

/** Runnable that performs one of several posted actions on [target], selected by [kind]. */
class SwitchRunnable(private val target: Any, private val kind: Int) : Runnable {

    /**
     * Each kind expects its own target type; a target of another type makes the cast throw
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val p = target as LeftToRightPopup
                p.playVm.updateProgress()
                p.binding.lyricBoardView.updateTime(p.playVm.currentPos.value ?: 0)
                // Reposts itself with no delay, so the lyric time refreshes on every pass of h's
                // loop until this runnable is removed from h.
                p.h.postDelayed(this, 0)
                return
            }
            1 -> {
                val p = target as RingsTonePopup
                p.playVm.updateProgress()
                p.binding.lyricBoardView.updateTime(p.playVm.currentPos.value ?: 0)
                // Same zero-delay self-repost as kind 0, on this popup's h.
                p.h.postDelayed(this, 0)
                return
            }
            2 -> {
                val view = target as View
                val i = view.context.getSystemService("input_method") as InputMethodManager
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                i.showSoftInput(view, 1)
                return
            }
            3 -> {
                val s = target as AdSwitchScheduler
                // Any failure while reading the reason falls back to "unknown", so refresh still
                // runs.
                val reason = try {
                    // The reason is read and cleared under the lock, so each stored reason is
                    // consumed by one refresh only.
                    synchronized(s.lock) {
                        val r = s.lastReason
                        s.lastReason = null
                        AdSwitchScheduler.sanitizeReason(r)
                    }
                } catch (_: Throwable) {
                    "unknown"
                }

                s.refresh(reason)
                return
            }
            4 -> {
                val m = target as AdSwitchSignalMonitor
                try {
                    val shouldEmit: Boolean
                    // Clearing checkScheduled under the lock lets a later scheduleCheck post
                    // again. When not initialized or not in the foreground, nothing is emitted and
                    // no next check is scheduled.
                    synchronized(m.lock) {
                        m.checkScheduled = false
                        shouldEmit = m.initialized && m.inForeground
                    }
                    // emitSignal and scheduleCheck run outside the lock.
                    if (shouldEmit) {
                        m.emitSignal("periodic")
                        m.scheduleCheck()
                    }
                } catch (_: Throwable) {
                }
                return
            }
            5 -> {
                val page = target as PreviewPage
                val adapter = page.adapter
                val pageIndex = page.currentPosition
                val holder = adapter.getHolder(pageIndex)
                if (holder != null) {
                    val media = if (pageIndex <= adapter.data.size) adapter.data[pageIndex] else null
                    val mediaInfo = media as MediaInfo
                    // A zero width and height means the size is unknown, so FIT_CENTER shows the
                    // whole image instead of cropping it.
                    val scaleType = if (mediaInfo.width.toInt() == 0 && mediaInfo.height == 0) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                    holder.photoView.scaleType = scaleType
                }
                return
            }
            6 -> {
                (target as AttachPopupView).p()
                return
            }
            7 -> {
                val popup = (target as PopupWrapper).popup as BasePopupView
                // These popup types keep their offset. So does a FullScreenPopupView whose content
                // has transient state.
                if (popup is PositionPopupView || popup is AttachPopupView || popup is BubbleAttachPopupView || (popup is FullScreenPopupView && popup.popupContentView.hasTransientState())) {
                    return
                }
                // Slides the content back to translationY 0 over 100 ms.
                popup.popupContentView.animate().translationY(0.0f).setInterpolator(LinearInterpolator()).setDuration(100L).start()
                return
            }
            8 -> {
                (target as BubbleAttachPopupView).p()
                return
            }
            9 -> {
                val task = target as DownloadTask
                Downloader.getInstance(task.context).resume(task.info.id)
                return
            }
            10 -> {
                val c = target as PlayerController
                val position = c.player.currentPosition
                val stringForTime = TimeFormatter.formatTime(position.toLong())
                // The text and progress bar change only when the formatted time differs from what
                // is shown.
                if (!TextUtils.equals(stringForTime, c.timeText.text)) {
                    c.timeText.text = stringForTime
                    // In the last second the bar jumps to the full duration. Example: duration
                    // 5400, position 4700, gap 700, so progress becomes 5400.
                    if (c.player.duration - position > 1000) {
                        c.progressBar.progress = position.toInt()
                    } else {
                        c.progressBar.progress = c.player.duration.toInt()
                    }
                }
                // Waits until the next whole second. Example: position 2350 gives a delay of 650
                // ms.
                c.handler.postDelayed(this, (1000 - position % 1000).toLong())
                return
            }
            11 -> {
                val it = target as LoadingPopupView
                val d = TransitionSet().setDuration(it.animationDuration).addTransition(Fade()).addTransition(ChangeBounds())
                // The scene root is always null here.
                TransitionManager.beginDelayedTransition(null!!, d)
                ScreenUtils.setVisible(it.p, false)
                ScreenUtils.setVisible(it.q, true)
                ScreenUtils.setVisible(it.r, false)
                return
            }
            12 -> {
                (target as PartShadowPopupView).p()
                throw NullPointerException()
            }
            13 -> {
                val ad = target as KsAdItem
                ad.ksAd.sendWinNotification(ad.cpm.toInt())
                return
            }
            14 -> {
                val t = target as ChargingFullTracker
                // Every error is swallowed, so a failed check never propagates out of run.
                try {
                    // The context is read under the lock, but the charging status is read outside
                    // it.
                    val ctx: Context? = synchronized(t.lock) { t.appContext }
                    val status = t.readChargingStatus(ctx, null)
                    if (status != null && status.isCharging) {
                        val started: Boolean
                        synchronized(t.lock) {
                            // Requires startTime to be set and at least 600_000 ms (10 minutes) of
                            // charging since then.
                            started = t.started && t.startTime > 0L && System.currentTimeMillis() - t.startTime >= 600_000L
                        }

                        if (started) {
                            t.setChargingState(1)
                        } else {
                            // Not long enough yet, so another check is scheduled from the current
                            // time.
                            t.scheduleCheck(System.currentTimeMillis())
                        }
                    } else {
                        // A null status or not charging resets the tracker.
                        t.reset()
                    }
                } catch (_: Throwable) {
                }

                return
            }
            15 -> {
                val view = target as LoadingView
                // Advances j, redraws the whole measured area, then posts o again after 80 ms.
                view.j = view.j + 1
                view.postInvalidate(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight())
                view.postDelayed(view.o, 80L)
                return
            }
            16 -> {
                val g = target as PopupDrawerLayout
                // Aborts any running motion before starting a new slide.
                g.a.abort()
                val helper = g.a
                val child = g.c
                // Target left edge is minus c's width when d is Left, otherwise the layout's own
                // width.
                val finalLeft = if (g.d === DrawerPosition.Left) -g.c.getMeasuredWidth() else g.getMeasuredWidth()
                helper.smoothSlideViewTo(child, finalLeft, 0)
                ViewCompat.postInvalidateOnAnimation(g)
                return
            }
            17 -> {
                val k = target as SmartDragLayout
                // Stops any running scroll so the new one starts from the current scrollY.
                k.b.abortAnimation()
                val startScrollY = k.scrollY
                val dy = 0 - startScrollY
                // Scrolls back to y 0 over h * 0.8 ms. Example: h = 500 gives 400 ms.
                k.b.startScroll(k.scrollX, k.scrollY, 0, dy, (k.h * 0.8f).toInt())
                ViewCompat.postInvalidateOnAnimation(k)
                k.g = 4
                return
            }
            18 -> {
                val action = target as ReloadAction
                (action.errorView as View).visibility = View.INVISIBLE
                (action.activity as WebViewActivity).c.reload()
                return
            }
            19 -> {
                val w = target as FolderPopupWindow
                FolderPopupWindow.callSuperDismiss(w)
                // dismissing is cleared only after the superclass dismissal has run.
                w.dismissing = false
                return
            }
            20 -> {
                val activity = target as LrcFullActivity
                activity.playVm.updateProgress()
                activity.lyricBoardView.updateTime(activity.playVm.currentPos.value ?: 0)
                val currentPosition = activity.playVm.player.currentPosition
                val duration = activity.playVm.duration.value ?: 1L
                // Percent of duration. A null duration becomes 1. Integer math: 4500 of 9000 gives
                // 50, and 100 only once currentPosition reaches duration.
                val progress = if (duration > 0) (100 * currentPosition / duration).toInt() else 0
                (activity.mViewBinding as ActivityLrcFullBinding).seekBar.progress = progress
                activity.lyricBoardView.updateTime(currentPosition)
                // At 100 the recording is stopped and marked complete, but the 10 ms repost below
                // continues.
                if (progress == 100) {
                    val binding = activity.mViewBinding as ActivityLrcFullBinding
                    binding.ivPlay.setImageResource(R.drawable.ic_record_pause_icon)
                    binding.tvPlay.text = "\u6682\u505c"
                    activity.stopRecording()
                    (activity.mViewModel as SingingDetailsViewModel).isCompleteRecord().value = true
                }
                activity.mainHandler.postDelayed(this, 10L)
                return
            }
            21 -> {
                val tracker = target as SettlingTracker
                // posted is cleared first, so settleTo can post this runnable again.
                tracker.posted = false
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                val helper = behavior.M
                // continueSettling returns true while the helper is still moving, so settling is
                // driven again toward targetState.
                if (helper != null && helper.continueSettling(true)) {
                    tracker.settleTo(tracker.targetState)
                    return
                } else if ((tracker.behavior as BottomSheetBehavior<*>).L == 2) {
                    (tracker.behavior as BottomSheetBehavior<*>).l(tracker.targetState)
                    return
                } else {
                    return
                }
            }
            22 -> {
                val magicalView = target as MagicalView
                // The layout changes below animate over 250 ms with bounds, transform and
                // image-matrix transitions on the content's parent.
                android.transition.TransitionManager.beginDelayedTransition(magicalView.p.parent as ViewGroup?, android.transition.TransitionSet().setDuration(250L).addTransition(android.transition.ChangeBounds()).addTransition(ChangeTransform()).addTransition(ChangeImageTransform()))
                val listener = magicalView.w
                val params = (listener as PreviewMagicalListener).page
                // With a leading item the size lookup index is shifted by one.
                val pos = if (params.hasLeadingItem) params.currentPosition + 1 else params.currentPosition
                val mediaInfo = SizeProvider.getSize(pos)
                if (mediaInfo != null) {
                    val holder = params.adapter.getHolder(params.viewPager.currentItem)
                    if (holder != null) {
                        val photoView = holder.photoView
                        photoView.layoutParams.width = mediaInfo.width
                        photoView.layoutParams.height = mediaInfo.height
                        photoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                }
                val content = magicalView.p
                // Translations are cleared so the content returns to its laid-out position.
                content.translationX = 0.0f
                content.translationY = 0.0f
                val width = magicalView.e
                val wrapper = magicalView.r
                wrapper.setWidth(width)
                wrapper.setHeight(magicalView.d_3)
                val topMargin = magicalView.c
                val topParams = wrapper.secondary as ViewGroup.MarginLayoutParams
                topParams.topMargin = topMargin
                (wrapper.primary as View).layoutParams = topParams
                val leftParams = wrapper.secondary as ViewGroup.MarginLayoutParams
                leftParams.leftMargin = magicalView.b_3
                (wrapper.primary as View).layoutParams = leftParams
                magicalView.b(true)
                return
            }
            23 -> {
                val t = target as TaskBinder
                if (t.drawAd != null) {
                    // When the context is no longer available, the draw view is not created and no
                    // render success is reported.
                    val ctx: Context? = t.contextRef.get()
                    if (ctx != null) {
                        t.drawView = t.drawAd!!.getDrawView(ctx)
                        t.notifyRenderSuccess(t.adSize.width, t.adSize.height)
                    }
                }
                return
            }
            24 -> {
                val task = target as AdReleaseTask
                task.release()
                return
            }
            25 -> {
                (target as ReportLogger).flush()
                return
            }
            26 -> {
                (target as ReportScheduler).schedule()
                return
            }
            27 -> {
                val t = target as KsFullVideoLoader
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy")
                // The interaction listener is detached before the ad reference is dropped.
                t.fullScreenVideoAd?.setFullScreenVideoAdInteractionListener(null)
                t.fullScreenVideoAd = null
                return
            }
            28 -> {
                (target as AdDestroyTask).destroy()
                return
            }
            else -> {
                // Every kind not listed above, 29 included, ends up here.
                val loader = target as KsInterstitialLoader
                loader.ad?.setAdInteractionListener(null)
                loader.ad = null
                return
            }
        }
    }
}
