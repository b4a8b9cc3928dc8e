package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.ArrayList;

import adsdk.SdkConfig;
import adsdk.SdkEnv;
import util.AdLogger;

/**
 * The ad stack's shared state: context and config, the ad switch result, the SDK start and the
 * starts waiting for it, and the OAID the ids resolve to. Callers lock on the instance.
 */
public final class SdkInitializer extends SdkState {

    /** The one instance, shared by every part of the ad stack. */
    public static final SdkInitializer instance = new SdkInitializer();

    /** The first ad switch sync has started, and has been resolved (answered or failed). */
    public boolean switchSyncStarted;
    public boolean switchResolved;
    /** The ad switch result; null until a sync sets it, and then it wins over the config flag. */
    public Boolean enabledOverride;
    public boolean activationStarted;
    public boolean adsStarted;
    public boolean starting;
    public boolean waiting;
    public boolean ready;
    public StartOptions options;
    public final ArrayList<FeedbackCallback> pendingCallbacks = new ArrayList<>();
    /** The OAID from Umeng or its cache. */
    public String channelGroup;

    public synchronized void requireInitialized() {
        if (!initialized) {
            throw new IllegalStateException("GroMore SDK is not initialized.");
        }
    }

    public synchronized boolean isAdsEnabled() {
        return initialized && (enabledOverride != null ? enabledOverride : config != null && config.adEnabled);
    }

    public synchronized void requireAdsEnabled() {
        requireInitialized();
        if (!isAdsEnabled()) {
            throw new IllegalStateException("Ads are disabled.");
        }
    }

    /** The configured OAID when one is set, else the OAID from Umeng or its cache. */
    public synchronized String resolveMediaId(AdConfig adConfig) {
        String custom = AdLogger.trimToNull(adConfig != null ? adConfig.customOaid : null);
        return custom != null ? custom : channelGroup;
    }

    public synchronized void setChannelGroup(String oaid) {
        channelGroup = AdLogger.trimToNull(oaid);
    }

    /** Hands a resolved ad switch to the callback: ready when ads are on, -2 when they are off. */
    public void deliverResult(ReadyListener callback) {
        boolean resolved;
        boolean enabled;
        synchronized (this) {
            resolved = switchResolved;
            enabled = isAdsEnabled();
        }
        if (callback == null || !resolved) {
            return;
        }
        if (enabled) {
            callback.onReady();
        } else {
            callback.onError(-2, "Ads are disabled.");
        }
    }

    /**
     * The switch state a start decides on: a start waits while the first sync runs, until it is
     * resolved or has turned ads on.
     */
    public synchronized void loadState() {
        waiting = switchSyncStarted;
        ready = switchResolved || Boolean.TRUE.equals(enabledOverride);
    }

    public synchronized void applyOptions(StartOptions startOptions) {
        options = startOptions;
    }

    /**
     * Once the switch is resolved with ads off, the starts that waited for it are answered now;
     * with ads on they stay queued for the SDK start.
     */
    public void dispatch(RetryErrorPredicate predicate) {
        ArrayList<FeedbackCallback> answered;
        synchronized (this) {
            if (!switchResolved || isAdsEnabled()) {
                return;
            }
            answered = drainQueuedEvents();
        }
        for (FeedbackCallback callback : answered) {
            callback.onSuccess();
        }
    }

    public synchronized ArrayList<FeedbackCallback> drainQueuedEvents() {
        ArrayList<FeedbackCallback> drained = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        return drained;
    }

    /** Initialises the GroMore SDK with the app id and name; the start comes later. */
    public void init(Context appContext, AdConfig adConfig) {
        if (appContext == null || adConfig == null) {
            return;
        }
        SdkEnv.context = appContext.getApplicationContext();
        SdkConfig.config = new SdkConfig(adConfig.appId, adConfig.appName, adConfig.testMode);
    }
}
