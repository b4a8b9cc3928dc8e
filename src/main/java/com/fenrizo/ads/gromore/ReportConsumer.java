/*
 * RxJava consumer whose kind selects one of three handlers for the value from an asynchronous
 * call, while state carries that handler's context. Kind 0 handles an activation response: on code
 * 200 it records the report key in shared preferences, clears that key's pending-time entries and
 * notifies the listener with a success message. Kind 1 turns an activation error into a report
 * failure. Any other kind treats the value as a feedback submit error and reports it to an
 * AdListenerHub; submitFeedback uses kind 2.
 */
package com.fenrizo.ads.gromore;

import android.content.SharedPreferences;

import ads.adapter.GroMoreAdAdapter;
import app.ads.helper.AdHelper;
import app.media.AdListenerHub;
import util.AdLogger;
import wrapper.PreferenceWrapper;

import io.reactivex.rxjava3.functions.Consumer;

import retrofit2.HttpException;

public final class ReportConsumer implements Consumer {

    public final int kind;
    /**
     * Holds an ActivationOutcome for kinds 0 and 1 and an AdListenerHub for any other kind; a
     * mismatch fails the cast in accept.
     */
    public final Object state;

    public ReportConsumer(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                GroMoreActivationApi.ActivationResponse response = (GroMoreActivationApi.ActivationResponse) value;
                ActivationOutcome outcome = (ActivationOutcome) state;
                // This getClass call only throws NullPointerException when no outcome was
                // supplied.
                outcome.getClass();
                GroMoreLog.logDebugBodyWithPrefix(
                        "GroMoreActivation",
                        "Activation response",
                        response
                );
                AdHelper listener = outcome.state;
                // A null response reports code -1 without touching preferences.
                if (response == null) {
                    ActivationLogger.logReportFailure(
                            (AutoActivationListener) listener,
                            -1,
                            "activation response is null"
                    );
                    return;
                }
                if (response.code == 200) {
                    ActivationLogger logger = outcome.config;
                    GroMoreAdAdapter identifierProvider = logger.identifierProvider;
                    String reportKey = outcome.reason;
                    // With a report key, three entries are written: activation_report_key holds
                    // the key, and activation_reported and reported_<key> are set to true. For
                    // example, key abc yields reported_abc. Without a key, nothing is written.
                    if (reportKey != null) {
                        PreferenceWrapper delegate = (PreferenceWrapper) identifierProvider.delegate;
                        if (delegate != null) {
                            SharedPreferences preferences = (SharedPreferences) delegate.preferences;
                            if (preferences != null) {
                                preferences.edit().putString("activation_report_key", reportKey).apply();
                            }
                            if (preferences != null) {
                                preferences.edit().putBoolean("activation_reported", true).apply();
                            }
                            String key = "reported_" + reportKey;
                            if (preferences != null) {
                                preferences.edit().putBoolean(key, true).apply();
                            }
                        }
                    } else {
                        identifierProvider.getClass();
                    }
                    GroMoreAdAdapter clearProvider = logger.identifierProvider;
                    if (reportKey != null) {
                        PreferenceWrapper delegate = (PreferenceWrapper) clearProvider.delegate;
                        if (delegate != null) {
                            SharedPreferences preferences = (SharedPreferences) delegate.preferences;
                            // apply updates the in-memory preferences at once, so the key written
                            // above normally matches here, and the shared pending time is removed.
                            if (reportKey.equals(preferences != null
                                    ? preferences.getString("activation_report_key", null)
                                    : null) && preferences != null) {
                                preferences.edit().remove("activation_pending_time").apply();
                            }
                            // The per-key entry is removed whether or not that match held, for
                            // example pending_activation_time_abc.
                            String key = "pending_activation_time_" + reportKey;
                            if (preferences != null) {
                                preferences.edit().remove(key).apply();
                            }
                        }
                    } else {
                        clearProvider.getClass();
                    }
                    if (listener != null) {
                        GroMoreActivationApi.ActivationResultData data = response.data;
                        // The listener's message falls back from data.message to response.message
                        // and then to a fixed success text.
                        String message = data != null
                                ? AdLogger.orDefault(data.message, response.message)
                                : response.message;
                        String msg = AdLogger.orDefault(message, "activation report success");
                        System.currentTimeMillis();
                        AppConfig appConfig = new AppConfig("network", msg);
                        listener.setAdData(appConfig);
                    }
                } else {
                    // A non-200 code is passed through as the failure code, together with the
                    // server message or a default text.
                    String msg = AdLogger.orDefault(
                            response.message,
                            "activation report failed"
                    );
                    ActivationLogger.logReportFailure(
                            (AutoActivationListener) listener,
                            response.code,
                            msg
                    );
                }
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) value;
                ActivationOutcome outcome = (ActivationOutcome) state;
                // Errors always report code -1; only a null throwable gets the default text.
                String errorMessage = throwable != null
                        ? throwable.getMessage()
                        : "activation report failed";
                ActivationLogger.logReportFailure(
                        (AutoActivationListener) outcome.state,
                        -1,
                        errorMessage
                );
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                int code = -1;
                // An HTTP error with a positive status keeps that status, for example 503. Any
                // other throwable, or a status that is not positive, reports -1.
                if (throwable instanceof HttpException) {
                    int httpCode = ((HttpException) throwable).code();
                    if (httpCode > 0) {
                        code = httpCode;
                    }
                }
                String msg = throwable != null
                        ? AdLogger.orDefault(throwable.getMessage(), "feedback submit failed")
                        : "feedback submit failed";
                // The listener here is the one that was passed to submitFeedback.
                FeedbackDispatcher.reportSubmitFailure((AdListenerHub) state, code, msg);
            }
        }
    }
}
