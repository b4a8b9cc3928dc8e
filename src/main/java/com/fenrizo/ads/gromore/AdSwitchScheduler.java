/*
 * Collapses ad switch refresh requests onto one background HandlerThread and starts a switch only
 * when the collected device signals change. start must run first, because it records the context
 * and config and creates the thread; until then, refresh calls only log a skip. scheduleRefresh
 * debounces calls by reposting one shared task 750 ms out. refresh collects signals outside the
 * lock and compares a Fingerprint with the last one. It then marks inFlight and starts the switch;
 * requests made meanwhile are kept as one pending reason, which DelayedTask kind 0 replays.
 */
package com.fenrizo.ads.gromore;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import ad.config.AdConfigFactory;
import app.ads.helper.AdSlotHelper;
import app.dialog.SwitchRunnable;
import util.AdLogger;

public final class AdSwitchScheduler {

    /**
     * Process-wide instance.
     */
    public static final AdSwitchScheduler DEFAULT = new AdSwitchScheduler(new AdConfigFactory(3));

    public final AdConfigFactory requester;
    public final Object lock = new Object();
    /**
     * A single Runnable instance, so removeCallbacks in scheduleRefresh cancels the earlier post.
     */
    public final SwitchRunnable refreshTask = new SwitchRunnable(this, 3);

    public Context appContext;
    public AdConfig config;
    /**
     * Fingerprint of the signals that last started a switch; an equal fingerprint skips the
     * switch.
     */
    public Fingerprint lastSnapshot;
    public HandlerThread refreshThread;
    public Handler refreshHandler;
    public boolean started;
    public boolean inFlight;
    /**
     * Only the latest reason is kept: a second request made during a switch overwrites the first.
     */
    public boolean pending;
    public String pendingReason;
    public String lastReason;

    public AdSwitchScheduler(AdConfigFactory requester) {
        this.requester = requester;
    }

    /**
     * Exceptions are swallowed. A second call updates the context and config but keeps the
     * existing thread.
     */
    public final void start(Application app, AdConfig config) {
        try {
            Context context = app.getApplicationContext();
            if (context == null) {
                return;
            }
            synchronized (lock) {
                appContext = context;
                this.config = config;
                if (!started) {
                    refreshThread = new HandlerThread("AdSwitchRefreshScheduler");
                    refreshThread.start();
                    refreshHandler = new Handler(refreshThread.getLooper());
                    started = true;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final void scheduleRefresh(String reason) {
        reason = sanitizeReason(reason);
        try {
            Handler handler = null;
            synchronized (lock) {
                handler = refreshHandler;
                if (!started || handler == null || appContext == null) {
                    logRefresh(reason, false, true, inFlight, pending);
                    return;
                }
                if (inFlight) {
                    pending = true;
                    pendingReason = reason;
                    logRefresh(reason, false, true, true, true);
                    return;
                }
                lastReason = reason;
            }
            // Three calls within 750 ms lead to one post that runs 750 ms after the last call.
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, 750L);
            logRefresh(reason, false, false, false, false);
        } catch (Throwable ignored) {
        }
    }

    public final void refresh(String reason) {
        reason = sanitizeReason(reason);
        try {
            Context context;
            AdConfig config;
            synchronized (lock) {
                if (!started || appContext == null) {
                    logRefresh(reason, false, true, inFlight, pending);
                    return;
                }
                context = appContext;
                config = this.config;
                if (inFlight) {
                    pending = true;
                    pendingReason = reason;
                    logRefresh(reason, false, true, true, true);
                    return;
                }
            }
            // Signals are collected without holding the lock, so the state is checked again below
            // before it is used.
            DeviceFlags signals = AdSlotHelper.collectSignals(context, config);
            Fingerprint fingerprint = new Fingerprint(
                    signals.appId,
                    signals.vpnOn,
                    signals.devMode,
                    signals.usbMode,
                    signals.noSim,
                    signals.privacyRead,
                    signals.chargingFull,
                    signals.screenshot,
                    signals.screenRecord);
            synchronized (lock) {
                if (!started || appContext == null) {
                    logRefresh(reason, false, true, inFlight, pending);
                    return;
                }
                if (lastSnapshot != null && lastSnapshot.equals(fingerprint)) {
                    logRefresh(reason, false, true, inFlight, pending);
                    return;
                }
                // The snapshot is set before the switch starts; the catch path does not reset it,
                // so a later refresh with the same signals is skipped.
                lastSnapshot = fingerprint;
                inFlight = true;
            }
            logRefresh(reason, true, false, true, false);
            AdSwitchManager.startAdSwitch(context, AdConfigFactory.buildConfig(context, config, signals), null,
                    new ActivationEndpoint(this, reason));
        } catch (Throwable ignored) {
            // Ends the refresh as a finished one does: clears inFlight and runs a pending refresh.
            new DelayedTask(this, reason, 0).run();
        }
    }

    /**
     * Clears only inFlight; a pending reason stays queued until the next DelayedTask completion.
     */
    public final void finishFailedRefresh(String reason) {
        try {
            synchronized (lock) {
                inFlight = false;
            }
            logRefresh(reason, false, true, false, pending);
        } catch (Throwable ignored) {
        }
    }

    public static void logRefresh(String reason, boolean changed, boolean skipped, boolean inFlight,
                                   boolean pending) {
        GroMoreLog.logInfoIfDebug(
                "GroMoreAdSwitch",
                "Ad switch refresh. reason=" + sanitizeReason(reason)
                        + ", changed=" + changed
                        + ", skipped=" + skipped
                        + ", inFlight=" + inFlight
                        + ", pending=" + pending);
    }

    /**
     * A null reason becomes "unknown", and CR and LF become spaces so the log stays on one line.
     * The text is cut to 80 characters, so a 100-character reason keeps its first 80.
     */
    public static String sanitizeReason(String reason) {
        String value = AdLogger.orDefault(reason, "unknown")
                .replace('\n', ' ')
                .replace('\r', ' ');
        if (value.length() > 80) {
            return value.substring(0, 80);
        }
        return value;
    }

}
