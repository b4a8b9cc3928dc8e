/*
 * A single Runnable whose integer kind picks the action performed on target, and each branch casts
 * target to the type it expects. Kinds 0, 1 and 20 are playback tickers that refresh progress and
 * the lyric board and repost themselves every 10 ms. Kind 2 requests the soft keyboard. Kinds 3, 4
 * and 14 take shared fields of the scheduler, monitor or charging tracker under that object's
 * lock. Kind 19 finishes a folder popup's dismissal. A kind with no branch does nothing.
 */
package app.dialog

import ad.tracking.ChargingFullTracker
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.evmevex.mfgq.R
import com.evmevex.mfgq.databinding.ActivityLrcFullBinding
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import com.evmevex.mfgq.module.activty.sing.SingingDetailsViewModel
import com.evmevex.mfgq.popup.LeftToRightPopup
import com.evmevex.mfgq.popup.RingsTonePopup
import com.fenrizo.ads.gromore.AdSwitchScheduler
import com.fenrizo.ads.gromore.AdSwitchSignalMonitor
import picture.ui.FolderPopupWindow

/** Runnable that performs one of several posted actions on [target], selected by [kind]. */
class SwitchRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val popup = target as LeftToRightPopup
                popup.playVm.updateProgress()
                // A null currentPos is passed to the lyric board as position 0.
                popup.binding.lyricBoardView.updateTime(popup.playVm.currentPos.value ?: 0)
                // Reposts itself every 10 ms, as the sing screen's ticker does, until this runnable
                // is removed from the popup's handler.
                popup.handler.postDelayed(this, 10L)
                return
            }
            1 -> {
                val popup = target as RingsTonePopup
                popup.playVm.updateProgress()
                popup.binding.lyricBoardView.updateTime(popup.playVm.currentPos.value ?: 0)
                // Same 10 ms self-repost as kind 0, on this popup's handler.
                popup.handler.postDelayed(this, 10L)
                return
            }
            2 -> {
                val view = target as View
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                return
            }
            3 -> {
                val scheduler = target as AdSwitchScheduler
                // Reading and clearing lastReason happens in one locked step, so each stored
                // reason is used by one refresh and later runs see null until it is set again. Any
                // failure here falls back to "unknown", and refresh still runs.
                val reason = try {
                    synchronized(scheduler.lock) {
                        val lastReason = scheduler.lastReason
                        scheduler.lastReason = null
                        AdSwitchScheduler.sanitizeReason(lastReason)
                    }
                } catch (_: Throwable) {
                    "unknown"
                }

                scheduler.refresh(reason)
                return
            }
            4 -> {
                val monitor = target as AdSwitchSignalMonitor
                try {
                    val shouldEmit: Boolean
                    // checkScheduled is cleared under the same lock that decides whether to emit,
                    // so a new check can be scheduled from this point on.
                    synchronized(monitor.lock) {
                        monitor.checkScheduled = false
                        shouldEmit = monitor.initialized && monitor.inForeground
                    }
                    // Emitting and rescheduling run outside the lock. When the monitor is not
                    // initialized or not in the foreground, the periodic chain ends here. Any
                    // exception also ends it silently.
                    if (shouldEmit) {
                        monitor.emitSignal("periodic")
                        monitor.scheduleCheck()
                    }
                } catch (_: Throwable) {
                }
                return
            }
            14 -> {
                val tracker = target as ChargingFullTracker
                try {
                    // Only the context read is locked, and the status read below runs without the
                    // lock.
                    val ctx: Context? = synchronized(tracker.lock) { tracker.appContext }
                    val status = tracker.readChargingStatus(ctx, null)
                    if (status != null && status.isCharging) {
                        val started: Boolean
                        synchronized(tracker.lock) {
                            // 600_000 ms is ten minutes. For example, startTime 1,000 with a
                            // current time of 601,000 gives a difference of 600,000, which sets
                            // state 1. Any shorter elapsed time, or a tracker that has not
                            // started, schedules another check instead.
                            started = tracker.started && tracker.startTime > 0L && System.currentTimeMillis() - tracker.startTime >= 600_000L
                        }

                        if (started) {
                            tracker.setChargingState(1)
                        } else {
                            tracker.scheduleCheck(System.currentTimeMillis())
                        }
                    } else {
                        // A null status or a status that is not charging resets the tracker.
                        tracker.reset()
                    }
                } catch (_: Throwable) {
                }

                return
            }
            19 -> {
                val window = target as FolderPopupWindow
                FolderPopupWindow.dismissDirectly(window)
                // The flag is cleared only after dismissDirectly returns. If that call throws,
                // dismissing stays true.
                window.dismissing = false
                return
            }
            20 -> {
                val activity = target as LrcFullActivity
                activity.playVm.updateProgress()
                activity.lyricBoardView.updateTime(activity.playVm.currentPos.value ?: 0)
                val currentPosition = activity.playVm.player.currentPosition
                val duration = activity.playVm.duration.value ?: 1L
                // A null duration counts as 1, and a zero or negative duration gives progress 0.
                // Multiplying before dividing keeps the integer result exact, so position 45,000
                // of duration 90,000 gives 100*45,000/90,000 = 50.
                val progress = if (duration > 0) (100 * currentPosition / duration).toInt() else 0
                (activity.mViewBinding as ActivityLrcFullBinding).seekBar.progress = progress
                // The board gets a second update, this time from the player's currentPosition, so
                // on each tick the player's value is the one left showing.
                activity.lyricBoardView.updateTime(currentPosition)
                // At 100 the recording is stopped and marked complete, and the ticker stops; a new
                // take posts it again.
                if (progress == 100) {
                    val binding = activity.mViewBinding as ActivityLrcFullBinding
                    binding.ivPlay.setImageResource(R.drawable.ic_record_pause_icon)
                    binding.tvPlay.text = "\u6682\u505c"
                    activity.stopRecording()
                    (activity.mViewModel as SingingDetailsViewModel).isCompleteRecord.value = true
                    return
                }
                // Any progress other than 100 keeps the ticker running on the main handler.
                activity.mainHandler.postDelayed(this, 10L)
                return
            }
        }
    }
}
