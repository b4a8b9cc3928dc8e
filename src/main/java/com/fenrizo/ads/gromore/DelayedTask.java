/*
 * A Runnable with two jobs. Kind 0 ends an AdSwitchScheduler refresh: it clears inFlight and, if a
 * reason is pending, runs refresh with it. Any other kind asks an AdSwitchSignalMonitor's
 * signalSource to scheduleRefresh.
 */
package com.fenrizo.ads.gromore;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String reason;

    public DelayedTask(Object owner, String reason, int kind) {
        this.kind = kind;
        target = owner;
        this.reason = reason;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdSwitchScheduler manager = (AdSwitchScheduler) target;
                try {
                    boolean refreshRequested = false;
                    String queuedReason = null;
                    synchronized (manager.lock) {
                        // Clearing the flag and taking the pending reason in one locked block
                        // means each queued reason replays once.
                        manager.inFlight = false;
                        if (manager.pending) {
                            refreshRequested = true;
                            queuedReason = manager.pendingReason;
                            manager.pending = false;
                            manager.pendingReason = null;
                        }
                    }
                    AdSwitchScheduler.logRefresh(reason, false, false, false, refreshRequested);
                    if (refreshRequested) {
                        // The call comes after the lock block, so refresh sees inFlight as false.
                        manager.refresh(AdSwitchScheduler.sanitizeReason(queuedReason));
                    }
                } catch (Throwable throwable) {
                    // On failure, inFlight is still cleared through finishFailedRefresh.
                    manager.finishFailedRefresh(reason);
                }
                return;
            default:
                ((AdSwitchSignalMonitor) target).signalSource.scheduleRefresh(reason);
        }
    }
}
