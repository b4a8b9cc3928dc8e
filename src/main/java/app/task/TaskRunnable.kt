package app.task

import android.util.Log
import com.byazt.bn.BaseLandingPageActivity
import com.byazt.cc.qu
import com.byazt.es.BizWebView
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity
import landing.LandingPageHolder
import com.blankj.utilcode.util.ThreadUtils

// Runs one of several jobs on target, selected by kind:
// 0 pending action, 2 landing page reload, 3 full screen video report, otherwise cancel callback.
public class TaskRunnable : Runnable {
    val kind: Int
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each branch returns, so one call does exactly one job; a value of kind outside 0..3 is treated
     * as a cancel.
     */
    public override fun run() {
        // kind == 0 skips every branch and falls through to the pending action at the end.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        var task: ThreadUtils.Task<*> = target as ThreadUtils.Task<*>

                        Log.e("ThreadUtils", "onCancel: " + Thread.currentThread())
                        task.onCancel()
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
                var webView: BizWebView? = page.np

                // With no web view yet, the reload is skipped rather than queued.
                if (webView != null) {
                    webView.loadUrl(page.or_2)
                }
                return
            }
            // Nothing builds kind 1.
            return
        }

        (target as PendingAction).perform()
        return
    }
}
