package com.fenrizo.ads.gromore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ad.config.AdConfigFactory;
import app.ads.helper.AdHelper2;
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
     * Created once per process and shared by every switch request.
     */
    public static final GroMoreAdSwitchApi adSwitchApi = (GroMoreAdSwitchApi) ApiFactory.create(GroMoreAdSwitchApi.class);
    /**
     * Set once per process; after the first OAID wait starts, later calls send at once.
     */
    public static final AtomicBoolean oaidWaitStarted = new AtomicBoolean(false);
    public static final ActivationEndpoint defaultPair = new ActivationEndpoint(new AdConfigFactory(5), null);

    /**
     * 落地广告开关状态：状态变化时在主线程通知观察者，并同步到广告加载控制器。
     */
    public static void applyState(final ConfigSnapshot snapshot, final ActivationEndpoint delay) {
        // Observers are notified only when enabled flips; the controller below is updated on every
        // call.
        final boolean adEnabledNow = snapshot.enabled;
        final AdLoadController controller = GroMoreSdk.controller;
        final Object lock = AdSwitchObservers.lock;
        final boolean changed;
        synchronized (lock) {
            changed = AdSwitchObservers.enabled != adEnabledNow;
            AdSwitchObservers.enabled = adEnabledNow;
        }
        if (changed) {
            ArrayList observers = null;
            synchronized (lock) {
                final Set current = AdSwitchObservers.observers;
                if (!current.isEmpty()) {
                    // A snapshot is copied under the lock so observers run outside it and can add
                    // or remove themselves.
                    observers = new ArrayList<>(current);
                }
            }
            if (observers != null) {
                final androidx.constraintlayout.helper.widget.a_2 notifyTask = new androidx.constraintlayout.helper.widget.a_2(observers, 17);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Already on the main thread, so the observers run inline; otherwise they are
                    // posted to the main looper.
                    notifyTask.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(notifyTask);
                }
            }
        }
        final SdkInitializer state = (SdkInitializer) controller.state;
        final RetryErrorPredicate predicate = (RetryErrorPredicate) controller.retryPredicate;
        synchronized (state) {
            // Written under the state lock so dispatch sees the new flag in the same critical
            // section.
            state.enabledOverride = adEnabledNow;
            if (state.initialized) {
                state.dispatch(predicate);
            }
        }
        if (adEnabledNow) {
            final SdkInitializer current = (SdkInitializer) controller.state;
            final boolean initialized;
            synchronized (current) {
                initialized = current.initialized;
            }
            if (initialized) {
                // A load is requested only when ads are on and the SDK is initialized; disabling
                // never starts one.
                controller.requestLoad(null);
            }
        }
        // Only a resolved snapshot with a config releases the starter; the reset in startAdSwitch
        // passes valid=false and a null config, so it never does.
        if (snapshot.valid && delay != null && snapshot.config != null) {
            final SdkStarter sdkStarter = (SdkStarter) delay.state;
            if (sdkStarter != null) {
                final AdLoadController starterController = sdkStarter.controller;
                final SdkInitializer starterState = (SdkInitializer) starterController.state;
                final RetryErrorPredicate starterPredicate = (RetryErrorPredicate) starterController.retryPredicate;
                final boolean pending;
                synchronized (starterState) {
                    starterState.switchResolved = true;
                    starterState.dispatch(starterPredicate);
                    pending = !starterState.pendingCallbacks.isEmpty();
                }
                // requestLoad runs outside the lock and only when requests were queued while
                // waiting.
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
    public static void startAdSwitch(final Context context, final AdSwitchOverrides adSwitchOverrides, final ActivationEndpoint pair, final ActivationEndpoint pair2) {
        final Context c = (context != null) ? context.getApplicationContext() : null;
        // Ads are turned off and left unresolved before the request, so nothing loads on a stale
        // switch.
        applyState(new ConfigSnapshot(false, false, null), pair);
        // The wait thread starts only with a non-null context, no override OAID, no resolvable ID,
        // and on the first try in this process.
        final boolean b = c != null && AdLogger.trimToNull(adSwitchOverrides.oaid) == null
                && defaultPair.resolveId(c, (AdConfig) AdRuntimeInfo.createSafe(c, false).settings) == null
                && oaidWaitStarted.compareAndSet(false, true);
        if (b) {
            try {
                new Thread(new androidx.media3.exoplayer.source.h_2(2, c, adSwitchOverrides, pair, pair2), "GroMore-OAID-AdSwitch").start();
            }
            catch (Throwable t) {
                GroMoreLog.logWarnWithErrorIfDebug("GroMoreAdSwitch", "Start initial OAID wait thread failed; ad switch continues without waiting.", t);
                // If the thread cannot start, the request is sent now without waiting for the
                // OAID.
                sendAdSwitchRequest(c, adSwitchOverrides, pair, pair2);
            }
            return;
        }
        sendAdSwitchRequest(c, adSwitchOverrides, pair, pair2);
    }

    /**
     * 实际组包 + 发请求。
     *
     * <p>合并规则：overrides 中的字段优先；未传时回退本地配置与运行时上下文。</p>
     */
    public static void sendAdSwitchRequest(final Context context, final AdSwitchOverrides adSwitchOverrides, final ActivationEndpoint pair, final ActivationEndpoint pair2) {
        // A null context reaches here when startAdSwitch got none, and is failed without a
        // request.
        if (context == null) {
            failAdSwitch(-1, "context == null", pair);
            dispatchCallback(pair2);
            return;
        }
        final AdRuntimeInfo safe = AdRuntimeInfo.createSafe(context, false);
        final ActivationEndpoint performActivation = new ActivationEndpoint(safe);
        final AdConfig endpointConfig = (AdConfig) performActivation.host;
        final String buildUrl = performActivation.buildUrl((endpointConfig != null) ? AdLogger.trimToNull(endpointConfig.baseUrl) : null, "/api/client/config/ad-switch");
        final AdConfig settings = (AdConfig) safe.settings;
        final String secondary = (settings != null) ? settings.bidToken : null;
        final String s = firstNonBlank(adSwitchOverrides.track, secondary);
        final String secondary2 = (settings != null) ? settings.adUnitId : null;
        final String s2 = firstNonBlank(adSwitchOverrides.appMark, secondary2);
        final boolean hasTrackPair = s != null && s2 != null;
        final AdSwitchRequest adSwitchRequest;
        // Exactly one of track and appMark set is an error; both null is allowed if a package name
        // is found.
        if ((s == null) != (s2 == null)) {
            adSwitchRequest = new AdSwitchRequest(buildUrl, null, "track and appMark must be configured together");
        }
        else {
            final String s3 = firstNonBlank(adSwitchOverrides.packageName, safe.packageName);
            // Package name order: override, then runtime info, then the context's own package.
            final String s4 = (s3 != null) ? s3 : AdLogger.trimToNull(context.getPackageName());
            if (!hasTrackPair && s4 == null) {
                adSwitchRequest = new AdSwitchRequest(buildUrl, null, "one locator is required: track+appMark or packageName");
            }
            else {
                final String w = AdLogger.trimToNull("android");
                final String s5 = ((w != null) ? w : "android").toLowerCase(Locale.US);
                final String s6 = (settings != null) ? settings.channel : null;
                final String firstNonBlank3 = firstNonBlank(adSwitchOverrides.channel, s6);
                if (firstNonBlank3 == null) {
                    adSwitchRequest = new AdSwitchRequest(buildUrl, null, "channel is required");
                }
                else {
                    final String lowerCase = firstNonBlank3.toLowerCase(Locale.US);
                    Integer c = (Integer) safe.deviceSnapshot;
                    if (c == null) {
                        try {
                            // Package manager errors are swallowed; a missing or non-positive
                            // versionCode is simply left out.
                            c = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                        }
                        catch (Throwable t) {
                        }
                    }
                    String w2 = firstNonBlank(null, safe.versionName);
                    if (w2 == null) {
                        try {
                            w2 = AdLogger.trimToNull(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                        }
                        catch (Throwable t) {
                        }
                    }
                    // LinkedHashMap keeps the parameters in insertion order.
                    final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                    if (hasTrackPair) {
                        linkedHashMap.put("track", s);
                        linkedHashMap.put("appMark", s2);
                    }
                    final String s8 = firstNonBlank(adSwitchOverrides.appId, (settings != null) ? settings.title : null);
                    if (s8 != null) {
                        linkedHashMap.put("appId", s8);
                    }
                    if (s4 != null) {
                        linkedHashMap.put("packageName", s4);
                    }
                    linkedHashMap.put("system", s5);
                    linkedHashMap.put("channel", lowerCase);
                    if (c != null && c > 0) {
                        linkedHashMap.put("versionCode", String.valueOf(c));
                    }
                    if (w2 != null) {
                        linkedHashMap.put("versionName", w2);
                    }
                    final DeviceFlags a = AdHelper2.collectSignals(context, settings);
                    final String firstNonBlank4 = firstNonBlank(adSwitchOverrides.oaid, a.appId);
                    if (firstNonBlank4 != null) {
                        linkedHashMap.put("oaid", firstNonBlank4);
                    }
                    final Integer n2 = a.vpnOn;
                    // Each flag takes the override when it is non-null, otherwise the collected
                    // signal.
                    putFlag(linkedHashMap, "vpnOn", (adSwitchOverrides.vpnOn != null) ? adSwitchOverrides.vpnOn : n2);
                    final Integer n3 = a.devMode;
                    putFlag(linkedHashMap, "devMode", (adSwitchOverrides.devMode != null) ? adSwitchOverrides.devMode : n3);
                    final Integer n4 = a.usbMode;
                    putFlag(linkedHashMap, "usbMode", (adSwitchOverrides.usbMode != null) ? adSwitchOverrides.usbMode : n4);
                    final Integer n5 = a.noSim;
                    putFlag(linkedHashMap, "noSim", (adSwitchOverrides.noSim != null) ? adSwitchOverrides.noSim : n5);
                    final Integer n6 = a.privacyRead;
                    putFlag(linkedHashMap, "privacyRead", (adSwitchOverrides.privacyRead != null) ? adSwitchOverrides.privacyRead : n6);
                    final Integer n7 = a.chargingFull;
                    putFlag(linkedHashMap, "chargingFull", (adSwitchOverrides.chargingFull != null) ? adSwitchOverrides.chargingFull : n7);
                    final Integer n8 = a.screenshot;
                    putFlag(linkedHashMap, "screenshot", (adSwitchOverrides.screenshot != null) ? adSwitchOverrides.screenshot : n8);
                    final Integer n9 = a.screenRecord;
                    putFlag(linkedHashMap, "screenRecord", (adSwitchOverrides.screenRecord != null) ? adSwitchOverrides.screenRecord : n9);
                    adSwitchRequest = new AdSwitchRequest(buildUrl, linkedHashMap, null);
                }
            }
        }
        final String error = (String) adSwitchRequest.second;
        if (error != null) {
            GroMoreLog.logWarnIfDebug("GroMoreAdSwitch", "Ad switch request is invalid.");
            failAdSwitch(-1, error, pair);
            dispatchCallback(pair2);
            return;
        }
        final String endpoint = (String) adSwitchRequest.first;
        GroMoreLog.logInfoIfDebug("GroMoreAdSwitch", "Request ad switch. endpoint=" + GroMoreLog.sanitizeUrl(endpoint));
        final Map params = (Map) adSwitchRequest.third;
        final Map linkedHashMap2;
        if (params != null && !params.isEmpty()) {
            // Only a copy is masked for logging; the request below still sends the real OAID.
            final LinkedHashMap copy = new LinkedHashMap(params);
            linkedHashMap2 = copy;
            final String s9 = (String) copy.get("oaid");
            if (s9 != null) {
                String s10 = AdLogger.trimToNull(s9);
                if (s10 == null) {
                    // A blank OAID is logged as the text "null" instead of being dropped.
                    s10 = "null";
                }
                else if (!GroMoreLog.isDebugEnabled()) {
                    // Masked unless debug logging is on.
                    s10 = AdLogger.mask(s10);
                }
                copy.put("oaid", s10);
            }
        }
        else {
            linkedHashMap2 = params;
        }
        GroMoreLog.logDebugBodyIfDebug("GroMoreAdSwitch", "Ad switch request params", linkedHashMap2);
        // The success and error paths get separate consumers (mode 0 and mode 1) that share the
        // same targets.
        RxCalls.subscribe(RxCalls.schedule(adSwitchApi.getAdSwitch(endpoint, params)), new AdSwitchConsumer(pair, pair2, 0), new AdSwitchConsumer(pair, pair2, 1));
    }

    /**
     * Returns the first value that trimToNull keeps; null if none does or the array is empty.
     */
    public static String firstNonBlank(final String... array) {
        for (int i = 0; i < array.length; ++i) {
            final String w = AdLogger.trimToNull(array[i]);
            if (w != null) {
                return w;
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
     * A null pair is ignored; any other pair gets complete(tag) called once, inline or posted.
     */
    public static void dispatchCallback(final ActivationEndpoint pair) {
        if (pair == null) {
            return;
        }
        try {
            final AdSwitchScheduler scheduler = (AdSwitchScheduler) pair.host;
            final String tag = (String) pair.state;
            try {
                final Handler handler;
                synchronized (scheduler.lock) {
                    handler = scheduler.refreshHandler;
                }
                if (handler == null) {
                    // With no Handler, completion runs on the calling thread.
                    new DelayedTask(scheduler, tag, 0).run();
                }
                else {
                    handler.post(new DelayedTask(scheduler, tag, 0));
                }
            }
            catch (Throwable e) {
                // If posting throws, completion runs inline so the callback is not lost.
                new DelayedTask(scheduler, tag, 0).run();
            }
        }
        catch (Throwable ignored) {
        }
    }

    public static void putFlag(final LinkedHashMap<String, String> linkedHashMap, final String s, final Integer n) {
        // Only 1 becomes "1"; every other value, such as 0 or 2, is sent as "0".
        linkedHashMap.put(s, (n == 1) ? "1" : "0");
    }

    /**
     * Failure always resolves to ads off with source "default", and valid=true so a waiting
     * starter is still released.
     */
    public static void failAdSwitch(final int n, final String anObject, final ActivationEndpoint pair) {
        final String v = AdLogger.orDefault(anObject, "ad switch request failed");
        GroMoreLog.logWarnIfDebug("GroMoreAdSwitch", "Ad switch request failed. code=" + n);
        if (pair != null) {
            // The extra warning goes to the pair's config only for automatic runs, where a pair is
            // given.
            final String logMessage = StringFormatter.concatInt(n, "Auto ad switch request failed. code=");
            GroMoreLog.logWarn("GroMoreAdSwitch", (AdConfig) pair.host, logMessage);
        }
        final long savedAt = System.currentTimeMillis();
        AdLogger.orDefault(v, "ad switch request failed");
        final ResolvedSwitch resolved = new ResolvedSwitch(false, "default", null, null, null);
        applyState(new ConfigSnapshot(false, true, resolved), pair);
        logResolved(resolved);
    }
}
