/*
 * Process-wide Umeng setup and a shared OAID fetch, with all shared state guarded by LOCK.
 * initUmeng runs the Umeng init calls once per app key and resets its flags on failure, so a later
 * call can retry. requestOaid answers from the cached OAID when one exists, queues callers while a
 * fetch is running, and starts a fetch only for the first request. completeOaid stores the result
 * and notifies every queued caller outside the lock.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

import listener.AdListenerBase;
import app.media.AdListenerHub;
import util.AdLogger;

/**
 * Umeng 初始化与 OAID 获取。
 */
public abstract class UmengHelper {

    public static final Object LOCK = new Object();
    public static final AdListenerBase OAID_HELPER = new AdListenerBase(5);
    public static final ArrayList<LogSink> PENDING_CALLBACKS = new ArrayList<>();

    public static boolean sInitialized;
    public static String sInitializedKey;
    public static boolean sOaidRequested;
    public static boolean sOaidInProgress;
    public static String sOaid;

    /** 初始化 Umeng（幂等）。 */
    public static void initUmeng(Context context, AdConfig config) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        String appKey = AdLogger.trimToNull(config != null ? config.umengAppKey : null);
        if (appContext == null || appKey == null) {
            return;
        }
        // The flags are set before the Umeng calls, so a concurrent call with the same key returns
        // at once, even while the first call is still initializing; a different key runs
        // initialization again.
        synchronized (LOCK) {
            if (sInitialized && appKey.equals(sInitializedKey)) {
                return;
            }
            sInitialized = true;
            sInitializedKey = appKey;
        }
        String channel = AdLogger.trimToNull(config != null ? config.channel : null);
        String pushSecret = AdLogger.trimToNull(config != null ? config.pushSecret : null);
        try {
            UMConfigure.submitPolicyGrantResult(appContext, true);
            UMConfigure.preInit(appContext, appKey, channel);
            UMConfigure.init(appContext, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
            GroMoreLog.logInfo("GroMoreUmeng", config, "Umeng initialized.");
        } catch (Throwable throwable) {
            // Clearing both fields lets the next call with this key try again.
            synchronized (LOCK) {
                sInitialized = false;
                sInitializedKey = null;
            }
            GroMoreLog.logWarnWithError("GroMoreUmeng", config, "Umeng initialize failed.", throwable);
        }
    }

    /**
     * 异步获取 OAID；并发请求只发起一次实际获取，结果通过 {@link LogSink#log(String)} 返回。
     * 约定：{@code dataString} 放置 OAID 字符串，无法获取时为 {@code null}。
     */
    public static void requestOaid(Context context, AdConfig config, LogSink listener) {
        // Unlike initUmeng, this method throws on a null context instead of returning.
        Context appContext = context.getApplicationContext();
        if (appContext == null || AdLogger.trimToNull(config != null ? config.umengAppKey : null) == null) {
            notifyListener(listener, null);
            return;
        }
        boolean completeNow;
        String cachedOaid;
        synchronized (LOCK) {
            cachedOaid = sOaid;
            completeNow = cachedOaid != null;
            if (!completeNow) {
                if (sOaidInProgress) {
                    PENDING_CALLBACKS.add(listener);
                    return;
                }
                // A fetch already finished without a value, so this caller gets null at once, and
                // no second fetch is started.
                if (sOaidRequested) {
                    completeNow = true;
                } else {
                    sOaidRequested = true;
                    sOaidInProgress = true;
                    // The first caller is queued like the others, so completeOaid delivers the
                    // result to it too.
                    PENDING_CALLBACKS.add(listener);
                }
            }
        }
        if (completeNow) {
            notifyListener(listener, cachedOaid);
            return;
        }
        try {
            DefaultLogSink bridge = new DefaultLogSink();
            OAID_HELPER.getClass();
            UMConfigure.getOaid(appContext, new AdListenerHub(bridge, 6));
        } catch (Throwable throwable) {
            GroMoreLog.logWarnWithError("GroMoreUmeng", config, "Umeng OAID request failed.", throwable);
            completeOaid(null);
        }
    }

    /** 完成 OAID 回调（失败时传入 {@code null}），向所有等待者通知结果。 */
    public static void completeOaid(String oaid) {
        String normalized = AdLogger.trimToNull(oaid);
        ArrayList<LogSink> callbacks;
        synchronized (LOCK) {
            // A result trimmed to null leaves any cached value and sOaidRequested as they are, so
            // later requests get null without a new fetch.
            if (normalized != null) {
                sOaid = normalized;
            }
            sOaidInProgress = false;
            // The queue is copied and cleared under the lock, and the listeners run outside it.
            // For example, callers A and B waiting on one fetch both receive x when
            // completeOaid(x) runs, and a later caller C reads x from the cache.
            callbacks = new ArrayList<>(PENDING_CALLBACKS);
            PENDING_CALLBACKS.clear();
        }
        for (LogSink callback : callbacks) {
            notifyListener(callback, normalized);
        }
    }

    public static void notifyListener(LogSink listener, String dataString) {
        if (listener != null) {
            listener.log(dataString);
        }
    }
}
