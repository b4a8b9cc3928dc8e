/*
 * RxJava consumer whose kind selects the handler for a result. Kind 0 takes an activation
 * response: it notifies the listener held in context on code 200, or reports the failure and logs
 * the endpoint held in extra on a non-200 code. Kind 1 reports an activation error. Any other kind
 * takes a feedback response, with the config in context and the AdListenerHub in extra;
 * submitFeedback uses kind 2.
 */
package com.fenrizo.ads.gromore;

import app.ads.helper.AdHelper;
import app.media.AdListenerHub;
import result.ResultWrapper;
import util.AdLogger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ResponseConsumer implements Consumer {

    public final int kind;
    public final Object context;
    public final Object extra;

    /**
     * Always builds a kind 1 consumer, storing the endpoint in extra and the listener in context
     * to match that branch's casts.
     */
    public ResponseConsumer(String endpoint, AutoActivationSupplementListener listener) {
        this.kind = 1;
        this.extra = endpoint;
        this.context = listener;
    }

    public ResponseConsumer(Object context, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void accept(Object response) {
        switch (kind) {
            case 0: {
                GroMoreActivationApi.ActivationResponse result = (GroMoreActivationApi.ActivationResponse) response;
                GroMoreLog.logDebugBodyWithPrefix("GroMoreActivation", "Activation response", result);
                AdHelper listener = (AdHelper) context;
                // A null response counts as a failure with code -1.
                if (result == null) {
                    ActivationClient.reportActivationFailure(listener, -1, "activation response is null");
                    return;
                }
                if (result.code == 200) {
                    GroMoreLog.logInfoIfDebug("GroMoreActivation", "Activation report success. code=" + result.code);
                    if (listener != null) {
                        GroMoreActivationApi.ActivationResultData data = result.data;
                        // The success text falls back from data.message to result.message and then
                        // to a fixed default.
                        String message = data != null
                                ? AdLogger.orDefault(data.message, result.message)
                                : result.message;
                        String msg = AdLogger.orDefault(message, "activation report success");
                        System.currentTimeMillis();
                        AppConfig appConfig = new AppConfig("network", msg);
                        listener.setAdData(appConfig);
                    }
                } else {
                    String endpoint = (String) extra;
                    int code = result.code;
                    // The endpoint passes through GroMoreLog.sanitizeUrl before it is logged.
                    GroMoreLog.logWarnIfDebug(
                            "GroMoreActivation",
                            "Activation report non-200. endpoint=" + GroMoreLog.sanitizeUrl(endpoint) + ", code=" + code
                    );
                    String msg = AdLogger.orDefault(result.message, "activation report failed");
                    ActivationClient.reportActivationFailure(listener, code, msg);
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) response;
                String endpoint = (String) extra;
                GroMoreLog.logWarnWithErrorIfDebug(
                        "GroMoreActivation",
                        "Activation report throwable. endpoint=" + GroMoreLog.sanitizeUrl(endpoint),
                        throwable
                );
                // Errors always report code -1; only a null throwable gets the default text.
                String msg = throwable != null ? throwable.getMessage() : "activation report failed";
                ActivationClient.reportActivationFailure((AdHelper) context, -1, msg);
                return;
            }
            default: {
                GroMoreFeedbackApi.FeedbackResponse data = (GroMoreFeedbackApi.FeedbackResponse) response;
                AdConfig config = (AdConfig) context;
                // The response body is logged for the config before any check, even when it is
                // null.
                GroMoreLog.logDebugBodyFor("GroMoreFeedback", config, "Feedback response", data);
                AdListenerHub listener = (AdListenerHub) extra;
                // A null body reports -1 to the listener instead of a success.
                if (data == null) {
                    FeedbackDispatcher.reportSubmitFailure(listener, -1, "feedback response is null");
                    return;
                }
                // On code 200 the response data is wrapped and delivered through
                // FeedbackDispatcher.runOnMain, and only when a listener exists. A non-200 code is
                // reported as a failure with the server message or a default text.
                if (data.code == 200) {
                    AdLogger.orDefault(data.message, "feedback submit success");
                    Object result = data.data;
                    System.currentTimeMillis();
                    ResultWrapper out = new ResultWrapper(result);
                    if (listener != null) {
                        FeedbackDispatcher.runOnMain(new DeferredTask(listener, out));
                    }
                } else {
                    int code = data.code;
                    String msg = AdLogger.orDefault(data.message, "feedback submit failed");
                    FeedbackDispatcher.reportSubmitFailure(listener, code, msg);
                }
            }
        }
    }
}
