/*
 * Mutable record of one activation report's progress (retry limit, attempts, failures, last status
 * and error) that also carries the fields of one ad event. Fields are public and unsynchronized,
 * so code sharing an instance must order its own reads and writes. The copy constructor gives a
 * separate snapshot.
 */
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
     * As an ad event: the ad type (1 splash, 2 reward, 5 full screen), the status (1 load start to
     * 12 error), the slot, the revenue impact, the reward and the error code and message.
     */
    public int adType;
    public int status;
    public String slotId;
    public int revenueImpact;
    public boolean rewardValid;
    public int rewardAmount;
    public String rewardName;
    public int rewardType;
    public int code;
    public String message;
    public int canModifyCanReplace;

    /**
     * Delegates to the two-int constructor first, so batchSize takes adType, timeoutSeconds takes
     * status and retryLimit starts at 5. It then sets the event fields.
     */
    public ActivationTracker(int adType, int status, String slotId) {
        this(adType, status);
        this.adType = adType;
        this.status = status;
        this.slotId = slotId;
    }

    /**
     * The second argument goes into timeoutSeconds, not into sequence, which stays 0. retryLimit
     * defaults to 5, and both final fields are fixed here.
     */
    public ActivationTracker(int batchSize, int sequence) {
        this.retryLimit = 5;
        System.currentTimeMillis();
        this.batchSize = batchSize;
        this.timeoutSeconds = sequence;
    }

    /**
     * Copies all 21 fields, so later changes to either object do not show in the other. Strings
     * are shared, which is harmless because they are immutable.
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
        this.adType = tracker.adType;
        this.status = tracker.status;
        this.slotId = tracker.slotId;
        this.revenueImpact = tracker.revenueImpact;
        this.rewardValid = tracker.rewardValid;
        this.rewardAmount = tracker.rewardAmount;
        this.rewardName = tracker.rewardName;
        this.rewardType = tracker.rewardType;
        this.code = tracker.code;
        this.message = tracker.message;
        this.canModifyCanReplace = tracker.canModifyCanReplace;
    }
}
