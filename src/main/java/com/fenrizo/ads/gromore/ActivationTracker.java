package com.fenrizo.ads.gromore;

/**
 * 激活上报状态跟踪器
 */
public final class ActivationTracker {
    public final int batchSize;
    public final int timeoutSeconds;
    public boolean reported;
    public String lastEvent;
    public int retryLimit;
    public int attemptCount;
    public int failureCount;
    public String lastError;
    public int sequence;
    public String lastStatus;

    /**
     * retryLimit starts at 5. The second argument is stored in timeoutSeconds; sequence, the
     * counters and the strings start at 0, false or null.
     */
    public ActivationTracker(int batchSize, int sequence) {
        this.retryLimit = 5;
        System.currentTimeMillis();
        this.batchSize = batchSize;
        this.timeoutSeconds = sequence;
    }

    /**
     * Copies every field, so the copy can change without affecting the source.
     */
    public ActivationTracker(ActivationTracker tracker) {
        this.batchSize = tracker.batchSize;
        this.timeoutSeconds = tracker.timeoutSeconds;
        this.retryLimit = tracker.retryLimit;
        this.lastError = tracker.lastError;
        this.attemptCount = tracker.attemptCount;
        this.lastStatus = tracker.lastStatus;
        this.reported = tracker.reported;
        this.sequence = tracker.sequence;
        this.lastEvent = tracker.lastEvent;
        this.failureCount = tracker.failureCount;
    }
}
