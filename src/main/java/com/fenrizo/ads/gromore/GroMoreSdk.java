/*
 * Static entry point for the ad SDK. Class initialization wires the shared objects once around
 * SdkInitializer.instance: an adapter, two activation managers, a startup chain, a listener hub,
 * an endpoint and a load controller, plus a revenue uploader. The methods read the initialized
 * config, build ad events and errors, create reward ad holders, queue revenue records, and
 * validate and submit user feedback. Feedback submission runs asynchronously through RxJava. Its
 * outcome reaches an AdListenerHub either directly here on a local failure or through
 * ResponseConsumer and ReportConsumer.
 */
package com.fenrizo.ads.gromore;

import android.app.Activity;
import android.content.Context;

import ads.adapter.GroMoreAdAdapter;
import common.IdentifierHelper;
import ad.config.AdConfigFactory;
import error.ErrorCodes;
import app.ui.handlers.AdMediaHandler;
import app.media.AdListenerHub;
import app.permission.PermissionRequest;
import network.RxCalls;
import util.AdLogger;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Locale;

import loader.AdLoadController;
import scheduling.HandlerScheduler;

/**
 * 静态入口门面：提供配置读取、激励广告创建与反馈提交等能力。
 */
public abstract class GroMoreSdk {

    /**
     * Most of the objects built in the static block receive this same instance, either directly or
     * through the startup chain.
     */
    public static final SdkInitializer sdkState = SdkInitializer.instance;

    public static final ActivationManager stateStore;

    public static final PermissionRequest startupChain;

    public static final AdListenerHub dispatcher;

    public static final ActivationEndpoint feedbackProvider;

    public static final AdLoadController controller;

    /** Uploads each shown ad's realtime revenue record; failed uploads retry from the main thread. */
    public static final RevenueUploader revenueUploader = new RevenueUploader(null, new BoundedRequestCache(0),
            new BoundedRequestCache(1), new RevenueSender(), new HandlerScheduler(), new TimeWindow(2000L, 10000L));

    static {
        GroMoreAdAdapter adAdapter = new GroMoreAdAdapter(sdkState, 5);
        stateStore = new ActivationManager(sdkState, adAdapter);
        // A second manager over the same initializer and adapter; it goes only to the startup
        // chain, while stateStore serves the facade methods.
        ActivationManager initCoordinator = new ActivationManager(sdkState, adAdapter);
        AdConfigFactory configFactory = new AdConfigFactory(3);
        startupChain = new PermissionRequest(sdkState, configFactory, initCoordinator);
        dispatcher = new AdListenerHub(startupChain, 5);
        feedbackProvider = new ActivationEndpoint(sdkState);
        controller = new AdLoadController(sdkState, stateStore);
    }

    /** An ad event: adType 1 splash, 2 reward, 5 full screen; status 1 load start to 12 error. */
    public static ActivationTracker createStatus(int adType, int status, String slotId) {
        return new ActivationTracker(adType, status, slotId);
    }

    /** Queues the realtime revenue record of one shown ad, identified by its request id. */
    public static void reportRevenue(Context context, String adType, String slotId, String requestId, String ecpm) {
        AdRuntimeInfo info = AdRuntimeInfo.createSafe(context, true);
        String endpoint = new ActivationEndpoint(info).buildUrl(null, "/api/client/revenue/realtime");
        BigDecimal price;
        try {
            // Any ecpm that cannot be parsed, including null, is reported as zero: 12.5 stays
            // 12.5, but abc becomes 0.
            price = new BigDecimal(ecpm);
        } catch (RuntimeException invalid) {
            price = BigDecimal.ZERO;
        }
        DeviceIdentifier ids = new DeviceIdentifier(info);
        // The payload is built even when it will be dropped, so the device id lookups still run;
        // slotId fills two positions in it.
        GroMoreCollectorApi.RealtimeRevenueRequest payload = new GroMoreCollectorApi.RealtimeRevenueRequest(
                info.appId, requestId, slotId, slotId, info.channel, price, info.packageName, info.versionName,
                sdkState.resolveMediaId((AdConfig) info.settings), ids.getDeviceId(), ids.getAndroidId(), null,
                "gromore", null, adType, null, null, null, null, null, new LinkedHashMap<>(), System.currentTimeMillis());
        // The endpoint is checked before appId. With an error the record is still queued, but with
        // a null payload and the error text.
        String error = endpoint == null ? "endpoint is not configured" : info.appId == null ? "appId is required" : null;
        revenueUploader.enqueue(new AdReport(endpoint, requestId, slotId, adType, error == null ? payload : null, error));
    }

    public static AdConfig currentConfig() {
        SdkInitializer initializer = stateStore.store;
        AdConfig config;
        // Reads the config under the initializer's monitor, the same lock that submitFeedback
        // takes to read the context.
        synchronized (initializer) {
            initializer.requireInitialized();
            config = initializer.config;
        }
        return config;
    }

    public static ActivationTracker createAdError(int errorCode, int thirdErrorCode, String thirdErrorMessage) {
        // The tracker carries the SDK error code and the third-party code, plus the message and
        // the category worked out below.
        ActivationTracker tracker = new ActivationTracker(errorCode, thirdErrorCode);
        tracker.message = thirdErrorMessage;
        // 按第三方错误码归类
        int category;
        // Maps the position of the third-party code in ErrorCodes to a category: positions 4, 5, 8
        // and 9 give 1; 7 and 11 give 2; 10 gives 3; any other position gives 4. For example,
        // position 11 yields 2.
        switch (ErrorCodes.indexOf(thirdErrorCode)) {
            case 4:
            case 5:
            case 8:
            case 9:
                category = 1;
                break;
            case 7:
            case 11:
                category = 2;
                break;
            case 10:
                category = 3;
                break;
            default:
                category = 4;
                break;
        }
        tracker.canModifyCanReplace = category;
        return tracker;
    }

    /**
     * 创建激励视频广告占位对象。
     */
    public static GroMoreAdHolder createRewardAd(Activity activity, AdMediaHandler listener) {
        // Only the activity is checked; the listener is handed to the wrapper as is.
        if (activity == null) {
            throw new IllegalArgumentException("activity == null");
        }
        // 创建广告占位对象
        GroMoreAdHolder ad = new GroMoreAdHolder();
        // 创建广告回调包装
        ad.fullScreenSlot = new AdCallbackWrapper(ad, listener, activity);
        // 初始化广告并加载
        ActivationEndpoint runner = new ActivationEndpoint(ad, activity);
        // The holder is returned as soon as the runner has been handed over, and its
        // fullScreenSlot wrapper is already in place by then.
        dispatcher.ensureInitialized(runner);
        return ad;
    }

    public static void submitFeedback(FeedbackForm feedback, AdListenerHub listener) {
        ActivationManager manager = stateStore;
        SdkInitializer initializer = manager.store;
        Context context;
        // The context is read under the initializer's lock; without a context, feedback fails at
        // once with code -1.
        synchronized (initializer) {
            context = initializer.context;
        }
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        if (applicationContext == null) {
            FeedbackDispatcher.reportSubmitFailure(listener, -1, "context == null");
            return;
        }
        // Feedback text lives in content, the ad issue in type and the remark (the contact) in
        // phone. Rules run in order and the first failure wins: packageName, channel,
        // content, then lengths, checked after normalize. Example: 500 characters passes, 501
        // fails. adIssue may be absent.
        AdRuntimeInfo runtimeInfo = AdRuntimeInfo.createSafe(applicationContext, true);
        AdConfig config = (AdConfig) runtimeInfo.settings;
        FeedbackResult result;
        String packageName = AdLogger.trimToNull(runtimeInfo.packageName);
        if (packageName == null) {
            result = FeedbackResult.failure("packageName is required");
        } else {
            String channel = AdLogger.trimToNull(runtimeInfo.channel);
            if (channel == null) {
                result = FeedbackResult.failure("channel is required");
            } else {
                // Locale.US keeps lower-casing independent of the device locale, for example of
                // the Turkish dotless i.
                String lowerChannel = channel.toLowerCase(Locale.US);
                String content = AdLogger.trimToNull(feedback.content);
                if (content == null) {
                    result = FeedbackResult.failure("feedbackContent is required");
                } else if (content.length() > 500) {
                    result = FeedbackResult.failure("feedbackContent must be <= 500 characters");
                } else {
                    String adIssue = AdLogger.trimToNull(feedback.type);
                    if (adIssue == null || adIssue.length() <= 500) {
                        String remark = AdLogger.trimToNull(feedback.phone);
                        String deviceId = null;
                        // The device id is best effort. The config-resolved id comes first, then
                        // the system identifier when auto activation is allowed. Any failure
                        // leaves the id null, and the feedback is still sent.
                        try {
                            String resolved = AdLogger.trimToNull(manager.store.resolveMediaId(config));
                            if (resolved == null && runtimeInfo.autoActivate) {
                                resolved = AdLogger.trimToNull(IdentifierHelper.getIdentifier(runtimeInfo.context));
                            }
                            deviceId = AdLogger.trimToNull(resolved);
                        } catch (Throwable ignored) {
                        }
                        GroMoreFeedbackApi.FeedbackRequest request = new GroMoreFeedbackApi.FeedbackRequest(
                                packageName, lowerChannel, content, deviceId, remark, adIssue);
                        result = new FeedbackResult(null, request);
                    } else {
                        result = FeedbackResult.failure("adIssue must be <= 500 characters");
                    }
                }
            }
        }
        String error = result.error;
        if (error != null) {
            FeedbackDispatcher.reportSubmitFailure(listener, -1, error);
            return;
        }
        // The URL is built only after validation passes, so an invalid form never reaches the
        // network or the log.
        String feedbackUrl = new ActivationEndpoint(runtimeInfo).buildUrl(null, "/api/client/feedback/submit");
        GroMoreLog.logInfo("GroMoreFeedback", config,
                "Submit feedback. endpoint="
                        + GroMoreLog.sanitizeUrl(feedbackUrl));
        GroMoreFeedbackApi.FeedbackRequest request = result.request;
        GroMoreLog.logDebugBody("GroMoreFeedback", config, "Feedback request", request);
        // The request retries under RetryErrorPredicate. A response goes to ResponseConsumer kind
        // 2 and a final error goes to ReportConsumer kind 2, and both report to the same listener.
        RxCalls.subscribe(
                RxCalls.schedule(FeedbackDispatcher.feedbackApi
                        .submitFeedback(feedbackUrl, request)
                        .retry(new RetryErrorPredicate())),
                new ResponseConsumer(config, listener, 2),
                new ReportConsumer(listener, 2));
    }
}
