/*
 * Fetches the remote ad switch and applies its enabled state to observers and to the ad load
 * controller. startAdSwitch first resets the state to disabled and unresolved, then either starts
 * a one-time OAID wait thread or calls sendAdSwitchRequest directly. sendAdSwitchRequest merges
 * AdSwitchOverrides with local config and runtime info into a query, rejects an incomplete locator
 * or a missing channel locally, and subscribes two AdSwitchConsumer instances to the call. Success
 * and failure both end in applyState, followed by dispatchCallback on the completion pair. Shared
 * state is AdSwitchObservers.enabled under its lock and SdkInitializer objects under their own
 * monitors.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.config.AdConfigFactory;
import app.ads.helper.AdSlotHelper;
import util.AdLogger;
import loader.AdLoadController;
import network.ApiFactory;
import network.RxCalls;
import observer.AdSwitchObservers;
import text.StringFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告开关接口调用与状态落地。
 *
 * <p>首轮 OAID 控制：</p>
 * <ul>
 *     <li>未传入 OAID 且当前取不到 OAID 时，本进程仅启动一次后台等待线程，由该线程继续发起请求。</li>
 *     <li>其余情况（OAID 已就绪 / 本进程已等待过）直接发起请求。</li>
 * </ul>
 */
public abstract class AdSwitchManager {
    /**
     * Created once when the class loads and shared by every request.
     */
    public static final GroMoreAdSwitchApi adSwitchApi = (GroMoreAdSwitchApi) ApiFactory.create(GroMoreAdSwitchApi.class);
    /**
     * The first startAdSwitch that decides to wait for the OAID sets this to true; later calls see
     * true and skip the wait.
     */
    public static final AtomicBoolean oaidWaitStarted = new AtomicBoolean(false);
    /**
     * Used here only to try resolving the current OAID before deciding whether to wait.
     */
    public static final ActivationEndpoint defaultPair = new ActivationEndpoint(new AdConfigFactory(5), null);

    /**
     * 落地广告开关状态：状态变化时在主线程通知观察者，并同步到广告加载控制器。
     */
    public static void applyState(final ConfigSnapshot snapshot, final ActivationEndpoint starterPair) {
        final boolean adEnabledNow = snapshot.enabled;
        final AdLoadController controller = GroMoreSdk.controller;
        final Object lock = AdSwitchObservers.lock;
        final boolean changed;
        // Comparing and writing under the observers' lock keeps two concurrent calls from both
        // reporting a change for the same transition.
        synchronized (lock) {
            changed = AdSwitchObservers.enabled != adEnabledNow;
            AdSwitchObservers.enabled = adEnabledNow;
        }
        if (changed) {
            // Observers are copied under the lock and notified outside it; the notify task runs
            // inline when already on the main thread and is otherwise posted to the main looper.
            ArrayList observers = null;
            synchronized (lock) {
                final Set current = AdSwitchObservers.observers;
                if (!current.isEmpty()) {
                    observers = new ArrayList<>(current);
                }
            }
            if (observers != null) {
                final androidx.constraintlayout.helper.widget.AppTask notifyTask = new androidx.constraintlayout.helper.widget.AppTask(observers, 17);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    notifyTask.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(notifyTask);
                }
            }
        }
        final SdkInitializer state = controller.state;
        final RetryErrorPredicate predicate = controller.retryPredicate;
        // The controller's state takes the new value as enabledOverride, and pending work is
        // dispatched only after initialization has finished.
        synchronized (state) {
            state.enabledOverride = adEnabledNow;
            if (state.initialized) {
                state.dispatch(predicate);
            }
        }
        // Only an enabled switch on an initialized controller triggers a load here; a disabled
        // switch starts none.
        if (adEnabledNow) {
            final SdkInitializer current = controller.state;
            final boolean initialized;
            synchronized (current) {
                initialized = current.initialized;
            }
            if (initialized) {
                controller.requestLoad(null);
            }
        }
        // The starter is marked resolved only for a valid snapshot with a config. The reset in
        // startAdSwitch (valid false, config null) therefore leaves it waiting, while network
        // results and failAdSwitch both release it.
        if (snapshot.valid && starterPair != null && snapshot.config != null) {
            final SdkStarter sdkStarter = (SdkStarter) starterPair.state;
            if (sdkStarter != null) {
                final AdLoadController starterController = sdkStarter.controller;
                final SdkInitializer starterState = starterController.state;
                final RetryErrorPredicate starterPredicate = starterController.retryPredicate;
                final boolean pending;
                synchronized (starterState) {
                    starterState.switchResolved = true;
                    starterState.dispatch(starterPredicate);
                    pending = !starterState.pendingCallbacks.isEmpty();
                }
                // pending is read inside the lock, but requestLoad is called after the lock is
                // released.
                if (pending) {
                    starterController.requestLoad(null);
                }
            }
        }
    }

    /**
     * 异步触发一次广告开关请求；先把状态重置为未判定的关闭状态。
     *
     * @param context 业务 Context；为空时按失败处理
     */
    public static void startAdSwitch(final Context context, final AdSwitchOverrides adSwitchOverrides, final ActivationEndpoint starterPair, final ActivationEndpoint completionPair) {
        final Context appContext = (context != null) ? context.getApplicationContext() : null;
        // Resets to disabled and unresolved before any request, so observers see ads off until a
        // result arrives.
        applyState(new ConfigSnapshot(false, false, null), starterPair);
        // Waits only when the context exists, no OAID override is given, none can be resolved now,
        // and no wait has started yet. compareAndSet is evaluated last, so the flag stays false
        // while an OAID is already available.
        final boolean waitForOaid = appContext != null && AdLogger.trimToNull(adSwitchOverrides.oaid) == null
                && defaultPair.resolveId(appContext, (AdConfig) AdRuntimeInfo.createSafe(appContext, false).settings) == null
                && oaidWaitStarted.compareAndSet(false, true);
        if (waitForOaid) {
            try {
                // The background task receives the same arguments and is left to send the request,
                // so this path returns without sending.
                new Thread(new androidx.media3.exoplayer.source.AdSwitchTask(2, appContext, adSwitchOverrides, starterPair, completionPair), "GroMore-OAID-AdSwitch").start();
            }
            catch (Throwable t) {
                GroMoreLog.logWarnWithErrorIfDebug("GroMoreAdSwitch", "Start initial OAID wait thread failed; ad switch continues without waiting.", t);
                // If the thread cannot start, the request is sent at once without waiting.
                sendAdSwitchRequest(appContext, adSwitchOverrides, starterPair, completionPair);
            }
            return;
        }
        sendAdSwitchRequest(appContext, adSwitchOverrides, starterPair, completionPair);
    }

    /**
     * 实际组包 + 发请求。
     *
     * <p>合并规则：overrides 中的字段优先；未传时回退本地配置与运行时上下文。</p>
     */
    public static void sendAdSwitchRequest(final Context context, final AdSwitchOverrides adSwitchOverrides, final ActivationEndpoint starterPair, final ActivationEndpoint completionPair) {
        // A null context, for example when startAdSwitch received none, fails the switch and still
        // runs the completion callback.
        if (context == null) {
            failAdSwitch(-1, "context == null", starterPair);
            dispatchCallback(completionPair);
            return;
        }
        final AdRuntimeInfo runtimeInfo = AdRuntimeInfo.createSafe(context, false);
        final ActivationEndpoint endpointResolver = new ActivationEndpoint(runtimeInfo);
        final AdConfig endpointConfig = (AdConfig) endpointResolver.host;
        // The fixed path is combined with the trimmed configured baseUrl, or with null when there
        // is no config.
        final String url = endpointResolver.buildUrl((endpointConfig != null) ? AdLogger.trimToNull(endpointConfig.baseUrl) : null, "/api/client/config/ad-switch");
        final AdConfig settings = (AdConfig) runtimeInfo.settings;
        final String configTrack = (settings != null) ? settings.track : null;
        final String track = firstNonBlank(adSwitchOverrides.track, configTrack);
        final String configAppMark = (settings != null) ? settings.appMark : null;
        final String appMark = firstNonBlank(adSwitchOverrides.appMark, configAppMark);
        final boolean hasTrackPair = track != null && appMark != null;
        final AdSwitchRequest adSwitchRequest;
        // Having exactly one of track and appMark is an error. For example, track "t" with a blank
        // appMark is rejected, while having neither is allowed if a package name is found.
        if ((track == null) != (appMark == null)) {
            adSwitchRequest = new AdSwitchRequest(url, null, "track and appMark must be configured together");
        }
        else {
            final String configPackageName = firstNonBlank(adSwitchOverrides.packageName, runtimeInfo.packageName);
            // The package name falls back from the override, to runtime info, to the context's own
            // package name.
            final String packageName = (configPackageName != null) ? configPackageName : AdLogger.trimToNull(context.getPackageName());
            if (!hasTrackPair && packageName == null) {
                adSwitchRequest = new AdSwitchRequest(url, null, "one locator is required: track+appMark or packageName");
            }
            else {
                final String platform = AdLogger.trimToNull("android");
                // Locale.US keeps the lowercasing independent of the device locale.
                final String system = ((platform != null) ? platform : "android").toLowerCase(Locale.US);
                final String configChannel = (settings != null) ? settings.channel : null;
                final String channel = firstNonBlank(adSwitchOverrides.channel, configChannel);
                if (channel == null) {
                    adSwitchRequest = new AdSwitchRequest(url, null, "channel is required");
                }
                else {
                    final String lowerChannel = channel.toLowerCase(Locale.US);
                    // versionCode comes from runtime info first. If that is null, the
                    // PackageManager lookup is tried, and any failure leaves it null so the
                    // parameter is omitted.
                    Integer versionCode = (Integer) runtimeInfo.deviceSnapshot;
                    if (versionCode == null) {
                        try {
                            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                        }
                        catch (Throwable t) {
                        }
                    }
                    String versionName = firstNonBlank(null, runtimeInfo.versionName);
                    if (versionName == null) {
                        try {
                            versionName = AdLogger.trimToNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                        }
                        catch (Throwable t) {
                        }
                    }
                    // LinkedHashMap keeps the query parameters in insertion order.
                    final LinkedHashMap<String, String> query = new LinkedHashMap<String, String>();
                    if (hasTrackPair) {
                        query.put("track", track);
                        query.put("appMark", appMark);
                    }
                    // appId falls back to the config's title field.
                    final String appId = firstNonBlank(adSwitchOverrides.appId, (settings != null) ? settings.title : null);
                    if (appId != null) {
                        query.put("appId", appId);
                    }
                    if (packageName != null) {
                        query.put("packageName", packageName);
                    }
                    query.put("system", system);
                    query.put("channel", lowerChannel);
                    // A zero or negative versionCode is left out.
                    if (versionCode != null && versionCode > 0) {
                        query.put("versionCode", String.valueOf(versionCode));
                    }
                    if (versionName != null) {
                        query.put("versionName", versionName);
                    }
                    final DeviceFlags signals = AdSlotHelper.collectSignals(context, settings);
                    // An OAID override wins over the collected signal, and each flag below follows
                    // the same rule field by field.
                    final String oaid = firstNonBlank(adSwitchOverrides.oaid, signals.appId);
                    if (oaid != null) {
                        query.put("oaid", oaid);
                    }
                    putFlag(query, "vpnOn", (adSwitchOverrides.vpnOn != null) ? adSwitchOverrides.vpnOn : signals.vpnOn);
                    putFlag(query, "devMode", (adSwitchOverrides.devMode != null) ? adSwitchOverrides.devMode : signals.devMode);
                    putFlag(query, "usbMode", (adSwitchOverrides.usbMode != null) ? adSwitchOverrides.usbMode : signals.usbMode);
                    putFlag(query, "noSim", (adSwitchOverrides.noSim != null) ? adSwitchOverrides.noSim : signals.noSim);
                    putFlag(query, "privacyRead", (adSwitchOverrides.privacyRead != null) ? adSwitchOverrides.privacyRead : signals.privacyRead);
                    putFlag(query, "chargingFull", (adSwitchOverrides.chargingFull != null) ? adSwitchOverrides.chargingFull : signals.chargingFull);
                    putFlag(query, "screenshot", (adSwitchOverrides.screenshot != null) ? adSwitchOverrides.screenshot : signals.screenshot);
                    putFlag(query, "screenRecord", (adSwitchOverrides.screenRecord != null) ? adSwitchOverrides.screenRecord : signals.screenRecord);
                    adSwitchRequest = new AdSwitchRequest(url, query, null);
                }
            }
        }
        // For this AdSwitchRequest constructor, the error is stored in second and the query in
        // third.
        final String error = (String) adSwitchRequest.second;
        if (error != null) {
            GroMoreLog.logWarnIfDebug("GroMoreAdSwitch", "Ad switch request is invalid.");
            failAdSwitch(-1, error, starterPair);
            dispatchCallback(completionPair);
            return;
        }
        final String endpoint = (String) adSwitchRequest.first;
        GroMoreLog.logInfoIfDebug("GroMoreAdSwitch", "Request ad switch. endpoint=" + GroMoreLog.sanitizeUrl(endpoint));
        final Map params = (Map) adSwitchRequest.third;
        final Map loggedParams;
        // Logging uses a copy, so masking the OAID does not change the parameters that are sent. A
        // blank OAID logs as "null", and a non-blank one is masked unless debug is enabled.
        if (params != null && !params.isEmpty()) {
            final LinkedHashMap copy = new LinkedHashMap(params);
            loggedParams = copy;
            final String rawOaid = (String) copy.get("oaid");
            if (rawOaid != null) {
                String loggedOaid = AdLogger.trimToNull(rawOaid);
                if (loggedOaid == null) {
                    loggedOaid = "null";
                }
                else if (!GroMoreLog.isDebugEnabled()) {
                    loggedOaid = AdLogger.mask(loggedOaid);
                }
                copy.put("oaid", loggedOaid);
            }
        }
        else {
            loggedParams = params;
        }
        GroMoreLog.logDebugBodyIfDebug("GroMoreAdSwitch", "Ad switch request params", loggedParams);
        // Mode 0 receives the response and mode 1 the error; both carry the starter and completion
        // pairs.
        RxCalls.subscribe(RxCalls.schedule(adSwitchApi.getAdSwitch(endpoint, params)), new AdSwitchConsumer(starterPair, completionPair, 0), new AdSwitchConsumer(starterPair, completionPair, 1));
    }

    /**
     * Returns the result of AdLogger.trimToNull for the first argument where that result is
     * non-null. For example, ("", "abc") gives the result for "abc"; an empty array, or one where
     * every result is null, gives null.
     */
    public static String firstNonBlank(final String... array) {
        for (int i = 0; i < array.length; ++i) {
            final String trimmed = AdLogger.trimToNull(array[i]);
            if (trimmed != null) {
                return trimmed;
            }
        }
        return null;
    }

    public static void logResolved(final ResolvedSwitch resolvedSwitch) {
        if (resolvedSwitch == null) {
            return;
        }
        GroMoreLog.logInfoIfDebug("GroMoreAdSwitch", "Ad switch resolved. source=" + resolvedSwitch.source + ", adEnabled=" + resolvedSwitch.adEnabled + ", mode=" + resolvedSwitch.mode + ", reason=" + resolvedSwitch.reason + ", ttl=" + resolvedSwitch.ttlSeconds);
    }

    /**
     * completionPair holds an AdSwitchScheduler as host and a String tag as state. The
     * refreshHandler is read under the scheduler's lock, and the DelayedTask runs inline when
     * there is no handler or when posting throws. The outer catch keeps any failure, including a
     * wrong type in the pair, from escaping.
     */
    public static void dispatchCallback(final ActivationEndpoint completionPair) {
        if (completionPair == null) {
            return;
        }
        try {
            final AdSwitchScheduler scheduler = (AdSwitchScheduler) completionPair.host;
            final String tag = (String) completionPair.state;
            try {
                final Handler handler;
                synchronized (scheduler.lock) {
                    handler = scheduler.refreshHandler;
                }
                if (handler == null) {
                    new DelayedTask(scheduler, tag, 0).run();
                }
                else {
                    handler.post(new DelayedTask(scheduler, tag, 0));
                }
            }
            catch (Throwable e) {
                new DelayedTask(scheduler, tag, 0).run();
            }
        }
        catch (Throwable ignored) {
        }
    }

    /**
     * Only a value of exactly 1 sends "1"; 0, 2 or any other number sends "0".
     */
    public static void putFlag(final LinkedHashMap<String, String> params, final String key, final Integer value) {
        params.put(key, (value == 1) ? "1" : "0");
    }

    /**
     * Records a failure as a valid, disabled snapshot with source "default". Observers see ads
     * off, and the starter is still marked resolved rather than left waiting; when starterPair is
     * given, the failure code is also logged with its host config.
     */
    public static void failAdSwitch(final int code, final String message, final ActivationEndpoint starterPair) {
        final String reason = AdLogger.orDefault(message, "ad switch request failed");
        GroMoreLog.logWarnIfDebug("GroMoreAdSwitch", "Ad switch request failed. code=" + code);
        if (starterPair != null) {
            final String logMessage = StringFormatter.concatInt(code, "Auto ad switch request failed. code=");
            GroMoreLog.logWarn("GroMoreAdSwitch", (AdConfig) starterPair.host, logMessage);
        }
        final long savedAt = System.currentTimeMillis();
        AdLogger.orDefault(reason, "ad switch request failed");
        final ResolvedSwitch resolved = new ResolvedSwitch(false, "default", null, null, null);
        applyState(new ConfigSnapshot(false, true, resolved), starterPair);
        logResolved(resolved);
    }
}
