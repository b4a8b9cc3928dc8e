/*
 * Handles the asynchronous arrival of an OAID. It resolves the value, publishes it through a
 * shared reference and a latch, and, when auto activation has already run, sends one supplemental
 * activation carrying the new OAID. The atomics and the latch are passed in, so their state is
 * shared with whoever built the handler and with other callbacks using the same objects. The
 * supplemental path builds runtime info, asks ActivationClient for the endpoint and body, posts
 * through the activation API and hands the reply to two ResponseConsumer objects.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import util.AdLogger;
import network.RxCalls;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * OAID 到达处理器。
 * <p>
 * 它在 OAID 异步回调到达后统一执行“拿到 OAID -> 保存 -> 必要时补发激活”的逻辑。
 */
public final class OaidArrivalHandler implements LogSink {
    public final ActivationManager dependencies;
    public final Context context;
    public final AdConfig settings;
    public final AtomicReference<String> oaidRef;
    /**
     * Counted down on every callback, so threads waiting for the OAID can go on whether or not one
     * was resolved.
     */
    public final CountDownLatch latch;
    public final AtomicBoolean autoActivated;
    public final AtomicReference<String> oaidSeen;
    public final AtomicBoolean supplementSent;

    public OaidArrivalHandler(
            ActivationManager dependencies,
            Context context,
            AdConfig settings,
            AtomicReference<String> oaidRef,
            CountDownLatch latch,
            AtomicBoolean autoActivated,
            AtomicReference<String> oaidSeen,
            AtomicBoolean supplementSent) {
        this.dependencies = dependencies;
        this.context = context;
        this.settings = settings;
        this.oaidRef = oaidRef;
        this.latch = latch;
        this.autoActivated = autoActivated;
        this.oaidSeen = oaidSeen;
        this.supplementSent = supplementSent;
    }

    @Override
    public final void log(String message) {
        String oaid = dependencies.preferences.resolveUmengOaid(context, settings, message);
        oaidRef.set(oaid);
        // Released before the supplemental check, so waiting threads are not held up by the
        // request preparation below.
        latch.countDown();
        // Without a prior auto activation there is nothing to supplement, and the OAID is only
        // stored.
        if (autoActivated.get()) {
            String previousOaid = oaidSeen.get();
            String currentOaid = AdLogger.trimToNull(oaid);
            // Both sides are trimmed before comparing; for example, a previous " abc " and a new
            // "abc" count as the same, and nothing is sent. compareAndSet comes last, so the flag
            // is claimed only for a new non-null OAID, and at most one supplement goes out while
            // the flag stays true.
            boolean shouldSupplement = currentOaid != null
                    && (previousOaid == null || !currentOaid.equals(AdLogger.trimToNull(previousOaid)))
                    && supplementSent.compareAndSet(false, true);
            if (shouldSupplement) {
                GroMoreLog.logWithSettings(
                        "GroMoreActivation",
                        settings,
                        "OAID arrived after auto activation; sending supplemental activation. oaid="
                                + AdLogger.mask(settings, oaid));
                String oaidForRequest = AdLogger.trimToNull(oaid);
                if (oaidForRequest != null) {
                    OaidSnapshot oaidSnapshot = new OaidSnapshot();
                    oaidSnapshot.enabled = true;
                    oaidSnapshot.oaid = oaidForRequest;
                    oaidSnapshot = new OaidSnapshot(oaidSnapshot);
                    AutoActivationSupplementListener listener =
                            new AutoActivationSupplementListener(settings);
                    // Uses the application context. If there is none, the listener gets code -1
                    // with "context == null", and no request is sent.
                    Context appContext = context == null ? null : context.getApplicationContext();
                    if (appContext == null) {
                        ActivationClient.reportActivationFailure(listener, -1, "context == null");
                    } else if (!oaidSnapshot.enabled) {
                        GroMoreLog.logInfo("GroMoreActivation", "Activation report skipped.");
                        String skipMessage = AdLogger.orDefault("privacy_not_granted", "activation skipped");
                        System.currentTimeMillis();
                        GroMoreLog.logWithSettings("GroMoreActivation", settings,
                                "Auto activation supplement skipped. message=" + skipMessage);
                    } else {
                        // Passing true marks the runtime info as auto activation. createSafe still
                        // builds it if reading the SDK config fails.
                        AdRuntimeInfo appInfoSnapshot = AdRuntimeInfo.createSafe(appContext, true);
                        ActivationResult payloadResult =
                                new ActivationClient(appInfoSnapshot).activate(oaidSnapshot, null, true);
                        // The result carries either an error message or an endpoint with its
                        // request body. An error goes to the listener with code -1, and no request
                        // is made.
                        String errorMessage = payloadResult.errorMessage;
                        if (errorMessage != null) {
                            ActivationClient.reportActivationFailure(listener, -1, errorMessage);
                        } else {
                            String endpoint = payloadResult.endpoint;
                            // The endpoint passes through sanitizeUrl before it is logged, and
                            // firstLaunchMode is always logged as false on this path.
                            GroMoreLog.logInfo(
                                    "GroMoreActivation",
                                    "Report activation. endpoint=" + GroMoreLog.sanitizeUrl(endpoint)
                                            + ", firstLaunchMode=" + false);
                            GroMoreActivationApi.ActivationRequest payload = payloadResult.payload;
                            GroMoreLog.logDebugBodyIfDebug("GroMoreActivation", "Activation request", payload);
                            Single<GroMoreActivationApi.ActivationResponse> activationSingle =
                                    ActivationClient.activationApi.reportActivation(endpoint, payload);
                            // The Retrofit Single does not run until subscribed here. Both
                            // consumers get the same listener and endpoint, so whichever one fires
                            // reports back to that listener.
                            RxCalls.subscribe(
                                    RxCalls.schedule(activationSingle),
                                    new ResponseConsumer(listener, endpoint, 0),
                                    new ResponseConsumer(endpoint, listener));
                        }
                    }
                }
            }
        }
    }
}
