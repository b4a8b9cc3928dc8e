package app.task

import android.util.Log
import backend.TaskBackend
import com.byazt.bn.BaseLandingPageActivity
import com.byazt.cc.qu
import com.byazt.es.BizWebView
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import landing.LandingPageHolder
import tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner
import util.LrcSegmenter
import worker.CancelableTask

// Runs one of several jobs on target, selected by i:
// 0 pending action, 1 task runner loop, 2 landing page reload, 3 full screen video report, otherwise cancel callback.
public class TaskRunnable : Runnable {
    val i: Int
    val target: Any

    constructor(target: Any, i: Int) {
        this.i = i
        this.target = target
    }

    /**
     * Each branch returns, so one call does exactly one job; a value of i outside 0..3 is treated
     * as a cancel.
     */
    public override fun run() {
        var i: Int = this.i
        // i == 0 skips every branch and falls through to the pending action at the end.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        var runnable: CancelableTask = target as CancelableTask

                        Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                        runnable.onCancel()
                        return
                    }

                    var activity: TTFullScreenVideoActivity = target as TTFullScreenVideoActivity
                    // getAndSet(true) lets only the first run through; any later run sees true and
                    // skips the report.
                    if (!(activity.wk_2.getAndSet(true))) {
                        var service = qu.bm()

                        service.bm(activity.nh_2, activity.ra_2.toString())
                    }
                    return
                }
                var page: BaseLandingPageActivity = (target as LandingPageHolder).activity
                var b: BizWebView? = page.np

                // With no web view yet, the reload is skipped rather than queued.
                if (b != null) {
                    b.loadUrl(page.or_2)
                }
                return
            }
            var c: TaskRunner = target as TaskRunner

            // The loop keeps taking tasks until awaitTaskToRun returns null. The lock covers only
            // the wait, not runTask, so other threads can use the runner while a task runs.
            while (true) {
                var task: Task = synchronized(c) { c.awaitTaskToRun() } ?: return
                var queue: TaskQueue = task.queue!!
                // Checked once per task so the start and end logs pair up; j is read only when
                // this is true.
                var isLoggable: Boolean = TaskRunner.logger.isLoggable(Level.FINE)
                var j: Long = -1

                if (isLoggable) {
                    j = System.nanoTime()
                    LrcSegmenter.log(task, queue, "starting")
                }
                try {
                    TaskRunner.runTask(c, task)
                } catch (th: Throwable) {
                    try {
                        // Hand the loop to another thread before the failure propagates.
                        var taskBackend: TaskBackend = c.backend
                        // The backend's executor must be a ThreadPoolExecutor, or this cast
                        // throws.
                        var threadPoolExecutor: ThreadPoolExecutor = taskBackend.executor as ThreadPoolExecutor

                        threadPoolExecutor.execute(this)
                    } finally {
                        if (isLoggable) {
                            LrcSegmenter.log(task, queue, "failed a run in " + LrcSegmenter.formatDuration(System.nanoTime() - j))
                        }
                    }
                    // Rethrown so the failure still reaches this thread; the loop on this thread
                    // ends here.
                    throw th
                }
                if (isLoggable) {
                    LrcSegmenter.log(task, queue, "finished run in " + LrcSegmenter.formatDuration(System.nanoTime() - j))
                }
            }
        }

        (target as PendingAction).perform()
        return
    }
}
