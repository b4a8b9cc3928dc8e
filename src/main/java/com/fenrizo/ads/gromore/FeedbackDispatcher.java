/*
 * Runs feedback listener actions on the main thread and reports submit failures through that path.
 * feedbackApi is built once by ApiFactory.
 */
package com.fenrizo.ads.gromore;

import android.os.Handler;
import android.os.Looper;

import app.media.AdListenerHub;
import network.ApiFactory;
import util.AdLogger;

public abstract class FeedbackDispatcher {

    public static final GroMoreFeedbackApi feedbackApi = (GroMoreFeedbackApi) ApiFactory.create(GroMoreFeedbackApi.class);

    /**
     * Runs the action inline on the main looper and otherwise posts it. A false result from post,
     * or any exception, is only logged.
     */
    public static void runOnMain(Runnable action) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
                return;
            }
            if (!new Handler(Looper.getMainLooper()).post(action)) {
                GroMoreLog.logWarnIfDebug("GroMoreFeedback", "Feedback listener dispatch failed.");
            }
        } catch (Throwable dispatchError) {
            GroMoreLog.logWarnWithErrorIfDebug(
                    "GroMoreFeedback", "Feedback listener dispatch failed.", dispatchError);
        }
    }

    public static void reportSubmitFailure(AdListenerHub hub, int code, String message) {
        String resolvedMessage = AdLogger.orDefault(message, "feedback submit failed");
        GroMoreLog.logWarnIfDebug("GroMoreFeedback", "Feedback submit failed. code=" + code);
        // The warning logs only the code; the message falls back to a default text and travels to
        // the main-thread task.
        runOnMain(new androidx.media3.common.util.MainThreadTask(hub, code, resolvedMessage, 5));
    }
}
