/*
 * A Runnable whose constructor picks one of two jobs. Kind 0 shows a success toast on the
 * FeedbackActivity held by an AdListenerHub and finishes it. Kind 1 ends a RevenueUploader retry
 * wait and flushes its queue.
 */
package com.fenrizo.ads.gromore;

import com.evmevex.mfgq.module.activty.mine.FeedbackActivity;
import com.evmevex.mfgq.module.base.BaseActivity;

import app.media.AdListenerHub;
import app.ui.handlers.ToastHelper;
import result.ResultWrapper;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(AdListenerHub target, ResultWrapper callback) { kind = 0; this.target = target; }
    public DeferredTask(RevenueUploader uploader) { kind = 1; target = uploader; }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final AdListenerHub hub = (AdListenerHub) target;
                try {
                    // hub.target must be a FeedbackActivity; any failure is only logged.
                    BaseActivity activity = (FeedbackActivity) hub.target;
                    ToastHelper.show(activity, "反馈提交成功");
                    activity.finish();
                } catch (Throwable feedbackError) {
                    GroMoreLog.logWarnWithErrorIfDebug(
                            "GroMoreFeedback", "Feedback success listener failed.", feedbackError);
                }
                return;
            default:
                RevenueUploader uploader = (RevenueUploader) target;
                // The flag is cleared under the uploader's monitor, the lock handleFailure checks,
                // before flushing, so a failure during this flush can schedule a new retry.
                synchronized (uploader) {
                    uploader.retryScheduled = false;
                }
                uploader.flushQueue();
        }
    }
}
