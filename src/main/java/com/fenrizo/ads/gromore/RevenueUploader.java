/*
 * Queues realtime revenue reports and uploads them with a bounded number of retries. enqueue drops
 * invalid reports and those whose cache key is still in a bounded LinkedHashSet. It then adds a
 * RetryState to the PendingStore and flushes. flushQueue claims each entry not yet started by
 * setting done and sends it, with a RevenueUpload listener wrapped as the subscription's two
 * callbacks. handleFailure discards an entry after maxRetries, or reopens it and schedules one
 * DeferredTask that flushes after a backoff delay. Overlapping flushes collapse through uploading
 * and flushAgain.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import network.RxCalls;
import scheduling.HandlerScheduler;
import util.AdLogger;

/**
 * Central realtime revenue uploader with in-memory queue and capped backoff retry.
 *
 * <ul>
 *   <li>入队前用 {@link BoundedRequestCache} 做进程内去重</li>
 *   <li>失败后按重试次数递增延迟重试，延迟有上限</li>
 *   <li>重试耗尽后丢弃并打印日志</li>
 * </ul>
 */
public final class RevenueUploader {

    private static final String TAG = "GroMoreRevenue";

    public final AdConfig config;
    public final BoundedRequestCache cache;
    public final PendingStore store;
    public final RevenueReporter sender;
    public final TimeWindow backoff;
    public final TimedCallback scheduler;
    /**
     * Always 3.
     */
    public final int maxRetries;
    public boolean uploading;
    /** Set by a flush asked for while one runs; the running flush then runs once more. */
    public boolean flushAgain;
    /**
     * At most one delayed retry flush is pending at a time; DeferredTask clears this flag before
     * flushing.
     */
    public boolean retryScheduled;

    public RevenueUploader(AdConfig config, BoundedRequestCache cache, PendingStore store,
                    RevenueSender sender, HandlerScheduler scheduler,
                    TimeWindow backoff) {
        this.config = config;
        this.cache = cache;
        this.store = store;
        this.sender = sender;
        this.maxRetries = Math.max(1, 3);
        // A null scheduler falls back to TimedCallback.DEFAULT. backoff has no fallback and must
        // be non-null once a retry is scheduled.
        this.scheduler = scheduler == null ? TimedCallback.DEFAULT : scheduler;
        this.backoff = backoff;
    }

    /**
     * With maxRetries 3: a failure at attempts 0 sets next to 1 and retries, attempts 1 sets next
     * to 2 and retries, and attempts 2 sets next to 3 and discards. Each report is therefore sent
     * at most three times.
     */
    public static void handleFailure(RevenueUploader uploader, RetryState entry, AdReport report, Throwable cause) {
        int next = entry.attempts + 1;
        if (next >= uploader.maxRetries) {
            uploader.store.discard(entry);
            String message = "Realtime revenue dropped. reason=max_retry, " + report.describe();
            if (GroMoreLog.isEnabled(uploader.config)) {
                Log.d(TAG, GroMoreLog.orEmpty(message));
            }
        } else {
            uploader.store.setRetryCount(entry, next);
            entry.attempts = Math.max(0, next);
            synchronized (entry) {
                // Resetting done under the entry's lock lets the next flush claim this entry
                // again.
                entry.done = false;
            }
            GroMoreLog.logWarnWithError(TAG, uploader.config, "Realtime revenue upload failed. endpoint="
                    + GroMoreLog.sanitizeUrl(report.endpoint) + ", retryCount=" + next, cause);
            synchronized (uploader) {
                // If a retry is already pending, this reopened entry is sent by that flush, so no
                // second timer is needed.
                if (uploader.retryScheduled) {
                    return;
                }
                uploader.retryScheduled = true;
            }
            // Delay grows with the retry count and is capped by the window's maximum.
            TimeWindow backoff = uploader.backoff;
            long factor = Math.max(1, next);
            long scaledDelay = backoff.startTime * factor;
            // With startTime 1000 and endTime 5000, next 1 waits 1000 ms and next 2 waits 2000 ms.
            long delayMs = Math.min(backoff.endTime, scaledDelay);
            uploader.scheduler.onReported(new DeferredTask(uploader), delayMs);
        }
    }

    public final void enqueue(AdReport source) {
        // The report's error text, or "invalid_payload", is logged, and nothing is queued.
        if (source.error != null || source.endpoint == null || source.payload == null) {
            String message = "Realtime revenue skipped. reason=".concat(AdLogger.orDefault(source.error, "invalid_payload"));
            if (GroMoreLog.isEnabled(config)) {
                Log.d(TAG, GroMoreLog.orEmpty(message));
            }
            return;
        }
        String key = source.cacheKey();
        boolean duplicate;
        synchronized (cache) {
            String normalizedKey = AdLogger.trimToNull(key);
            duplicate = normalizedKey != null && ((LinkedHashSet) cache.store).contains(normalizedKey);
        }
        if (duplicate) {
            String message = "Realtime revenue skipped. reason=duplicate, " + source.describe();
            if (GroMoreLog.isEnabled(config)) {
                Log.d(TAG, GroMoreLog.orEmpty(message));
            }
            // A duplicate still triggers a flush, so waiting entries move on.
            flushQueue();
            return;
        }
        String rememberKey = source.cacheKey();
        synchronized (cache) {
            // Membership is rechecked here because the first check ran in a separate locked block;
            // a concurrent enqueue of the same key returns below. A null or blank key is queued
            // with no dedup.
            String normalizedKey = AdLogger.trimToNull(rememberKey);
            if (normalizedKey != null && !((LinkedHashSet) cache.store).contains(normalizedKey)) {
                // Evict the oldest keys until there is room for the new one.
                while (((LinkedHashSet) cache.store).size() >= cache.limit) {
                    // LinkedHashSet iterates in insertion order, so the oldest key goes first:
                    // with limit 2 holding k1 and k2, adding k3 removes k1.
                    String oldest = (String) ((LinkedHashSet) cache.store).iterator().next();
                    ((LinkedHashSet) cache.store).remove(oldest);
                }
                ((LinkedHashSet) cache.store).add(normalizedKey);
            } else if (normalizedKey != null) {
                return;
            }
        }
        store.add(new RetryState(source));
        flushQueue();
    }

    /**
     * The uploading flag lets only one flush run; a call made during a flush returns at once and
     * that flush runs again when it ends, so an entry queued meanwhile is sent.
     */
    public final void flushQueue() {
        synchronized (this) {
            if (uploading) {
                flushAgain = true;
                return;
            }
            uploading = true;
        }
        ArrayList<RetryState> batch = store.getAll();
        if (batch.isEmpty()) {
            if (endFlush()) {
                flushQueue();
            }
            return;
        }
        for (RetryState entry : batch) {
            // Setting done claims the entry so overlapping flushes do not send it twice while its
            // upload runs.
            synchronized (entry) {
                if (entry.done) {
                    continue;
                }
                entry.done = true;
            }
            final AdReport report = entry.source;
            GroMoreLog.logInfo(TAG, config, "Realtime revenue request. endpoint="
                    + GroMoreLog.sanitizeUrl(report.endpoint) + ", adType=" + report.adType);
            GroMoreLog.logDebugBody(TAG, config, "Realtime revenue request", report.payload);
            String endpoint = report.endpoint;
            GroMoreCollectorApi.RealtimeRevenueRequest payload = report.payload;
            RevenueUpload listener = new RevenueUpload(this, entry, report);
            // The loop does not wait for responses; each entry's upload is subscribed separately.
            RxCalls.subscribe(RxCalls.schedule(RevenueSender.collector.uploadRealtimeRevenue(endpoint, payload)),
                    new UploadCallback(listener, 0), new UploadCallback(listener, 1));
        }
        // A flush asked for during this pass runs now, so entries queued meanwhile are sent.
        if (endFlush()) {
            flushQueue();
        }
    }

    /** Clears the uploading flag; true when another flush was asked for while this one ran. */
    private synchronized boolean endFlush() {
        uploading = false;
        boolean again = flushAgain;
        flushAgain = false;
        return again;
    }
}
