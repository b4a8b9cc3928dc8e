/*
 * Sends a one-time activation report for the app, using SharedPreferences flags to skip a report
 * key that is already marked as reported. activate builds an ActivationClient from runtime info
 * and derives a report key from appId, track, appMark and package name. It checks the stored
 * flags, reuses any stored pending activation time, and saves that time before the network call.
 * The response goes to two ReportConsumer callbacks that share one ActivationOutcome. Failures
 * before the call go to ActivationLogger with code -1 and the AutoActivationListener.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.SharedPreferences;

import ads.adapter.GroMoreAdAdapter;
import network.RxCalls;
import wrapper.PreferenceWrapper;

/**
 * 激活上报。
 */
public final class ActivationManager {
    public final SdkInitializer store;
    public final GroMoreAdAdapter preferences;

    public ActivationManager(final SdkInitializer store, final GroMoreAdAdapter preferences) {
        this.store = store;
        this.preferences = preferences;
    }

    /**
     * Static entry point that runs on the caller's thread up to the network subscribe. It returns
     * without reporting when the application context is null, when the request cannot be built, or
     * when the key was already reported.
     */
    public static void activate(final Context context) {
        final OaidSnapshot always = new OaidSnapshot();
        always.enabled = true;
        final OaidSnapshot freq = new OaidSnapshot(always);
        final AutoActivationListener listener = new AutoActivationListener();
        final GroMoreActivationApi activationApi = ActivationClient.activationApi;
        final Context extra = context.getApplicationContext();
        if (extra == null) {
            ActivationClient.reportActivationFailure(listener, -1, "context == null");
            return;
        }
        final boolean enabled = freq.enabled;
        final AdRuntimeInfo info = AdRuntimeInfo.createSafe(extra, enabled);
        final GroMoreAdAdapter adapter = new GroMoreAdAdapter(extra);
        final ActivationClient client = new ActivationClient(info);
        final ActivationLogger activationLogger = new ActivationLogger(adapter, client, new Marker(), new RetryErrorPredicate());
        if (!enabled) {
            ActivationLogger.logReportSkipped(listener, "privacy_not_granted");
            return;
        }
        final ActivationRequest request = client.buildRequest(freq);
        String expectedKey;
        if (request.errorMessage != null) {
            expectedKey = null;
        }
        else {
            expectedKey = ActivationClient.buildKey(request.appId, request.track, request.appMark, request.packageName);
        }
        // A request with an errorMessage yields no key, so activate is called with a null time
        // only to get the error text for the failure log.
        if (expectedKey == null) {
            ActivationLogger.logReportFailure(listener, -1, client.activate(freq, null, false).errorMessage);
            return;
        }
        final PreferenceWrapper wrapper = (PreferenceWrapper) adapter.delegate;
        boolean reported;
        if (wrapper != null) {
            final SharedPreferences prefs = (SharedPreferences) wrapper.preferences;
            // Reported when the stored current key equals this key and activation_reported is
            // true, or else when the per-key flag reported_<key> is true; a null preferences
            // object counts as not reported.
            if (expectedKey.equals(prefs != null ? prefs.getString("activation_report_key", null) : null)
                    && (prefs != null && prefs.getBoolean("activation_reported", false))) {
                reported = true;
            }
            else {
                reported = prefs != null && prefs.getBoolean("reported_".concat(expectedKey), false);
            }
        }
        else {
            reported = false;
        }
        if (reported) {
            ActivationLogger.logReportSkipped(listener, "already_reported");
            return;
        }
        // 优先取当前 key 的待上报时间，其次取按 key 存储的待上报时间。
        Long n = null;
        if (wrapper != null) {
            final SharedPreferences prefs = (SharedPreferences) wrapper.preferences;
            final boolean sameKey = expectedKey.equals(prefs != null ? prefs.getString("activation_report_key", null) : null);
            long currentPending = -1L;
            if (sameKey && prefs != null) {
                currentPending = prefs.getLong("activation_pending_time", -1L);
            }
            if (currentPending > 0L) {
                n = currentPending;
            }
            else {
                long keyedPending = -1L;
                if (prefs != null) {
                    keyedPending = prefs.getLong("pending_activation_time_".concat(expectedKey), -1L);
                }
                if (keyedPending > 0L) {
                    n = keyedPending;
                }
            }
        }
        // A stored time is reused only when it is at least 1000000000000; for example, a stored
        // 500, or no stored time, falls back to System.currentTimeMillis().
        final ActivationResult activate = client.activate(freq, (n != null && n >= 1000000000000L) ? n : System.currentTimeMillis(), false);
        if (activate.errorMessage != null) {
            ActivationLogger.logReportFailure(listener, -1, activate.errorMessage);
            return;
        }
        final long activationTime = activate.activationTime;
        // The chosen time is written under the current-key entries and the per-key entry, and
        // activation_reported is reset to false, before the request is sent. A later run that
        // finds no reported flag therefore reads back and reuses this same time.
        if (activationTime > 0L && wrapper != null) {
            final SharedPreferences prefs = (SharedPreferences) wrapper.preferences;
            if (prefs != null) {
                prefs.edit().putString("activation_report_key", expectedKey).apply();
            }
            if (prefs != null) {
                prefs.edit().putLong("activation_pending_time", activationTime).apply();
            }
            if (prefs != null) {
                prefs.edit().putBoolean("activation_reported", false).apply();
            }
            final String pendingKey = "pending_activation_time_".concat(expectedKey);
            if (prefs != null) {
                prefs.edit().putLong(pendingKey, activationTime).apply();
            }
        }
        final String endpoint = activate.endpoint;
        GroMoreLog.logInfoIfDebug("GroMoreActivation", "Report activation. endpoint=" + GroMoreLog.sanitizeUrl(endpoint) + ", firstLaunchMode=true");
        final GroMoreActivationApi.ActivationRequest payload = activate.payload;
        GroMoreLog.logDebugBodyIfDebug("GroMoreActivation", "Activation request", payload);
        final ActivationOutcome app = new ActivationOutcome(activationLogger, listener, expectedKey);
        // Both consumers share app, which carries the report key into the outcome handling.
        RxCalls.subscribe(RxCalls.schedule(activationApi.reportActivation(endpoint, payload)), new ReportConsumer(app, 0), new ReportConsumer(app, 1));
    }
}
