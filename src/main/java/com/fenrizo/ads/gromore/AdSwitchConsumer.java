/*
 * Handles the outcome of one ad switch request: mode 0 treats the value as the server response,
 * and any other mode treats it as the Throwable from the call. In every branch the switch state is
 * applied through AdSwitchManager before dispatchCallback runs on doneTarget, so completion
 * follows the state update.
 */
package com.fenrizo.ads.gromore;

import util.AdLogger;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 广告开关请求结果与网络异常分发。
 */
public final class AdSwitchConsumer implements Consumer {
    public final int mode;
    public final ActivationEndpoint resultTarget;
    public final ActivationEndpoint doneTarget;

    public AdSwitchConsumer(final ActivationEndpoint resultTarget, final ActivationEndpoint doneTarget, final int mode) {
        this.mode = mode;
        this.resultTarget = resultTarget;
        this.doneTarget = doneTarget;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.mode) {
            case 0:
                final GroMoreAdSwitchApi.AdSwitchResponse response = (GroMoreAdSwitchApi.AdSwitchResponse) value;
                GroMoreLog.logDebugBodyWithPrefix("GroMoreAdSwitch", "Ad switch response", response);
                final ActivationEndpoint target = this.resultTarget;
                final ActivationEndpoint doneTarget = this.doneTarget;
                // A null body, a code other than 200, or missing data are all recorded through
                // failAdSwitch, which turns them into a disabled state.
                if (response == null) {
                    AdSwitchManager.failAdSwitch(-1, "ad switch response is null", target);
                } else {
                    GroMoreLog.logInfoIfDebug("GroMoreAdSwitch", "Ad switch response. code=" + response.code);
                    final GroMoreAdSwitchApi.AdSwitchData data = response.data;
                    if (response.code != 200 || data == null) {
                        GroMoreLog.logWarnIfDebug("GroMoreAdSwitch", "Ad switch non-200 or empty data. code=" + response.code);
                        AdSwitchManager.failAdSwitch(response.code, AdLogger.orDefault(response.message, "ad switch request failed"), target);
                    } else {
                        // Only an explicit TRUE enables ads, so code 200 with a null adEnabled
                        // yields a valid but disabled snapshot.
                        final boolean adEnabled = Boolean.TRUE.equals(data.adEnabled);
                        final String message = AdLogger.trimToNull(response.message);
                        final String normalized = AdLogger.trimToNull(data.mode);
                        final String modeLabel = AdLogger.trimToNull(data.modeLabel);
                        final String disabledReason = AdLogger.trimToNull(data.disabledReason);
                        final Integer ttlSeconds = data.ttlSeconds;
                        final long savedAt = System.currentTimeMillis();
                        final ResolvedSwitch resolved = new ResolvedSwitch(adEnabled, "network", normalized, disabledReason, ttlSeconds);
                        // The snapshot is valid and has a non-null config, which lets applyState
                        // mark the starter's switch as resolved.
                        AdSwitchManager.applyState(new ConfigSnapshot(adEnabled, true, resolved), target);
                        AdSwitchManager.logResolved(resolved);
                    }
                }
                AdSwitchManager.dispatchCallback(doneTarget);
                return;
            default:
                final Throwable e = (Throwable) value;
                // A null Throwable, or one whose message is empty, falls back to the default
                // failure text.
                AdSwitchManager.failAdSwitch(-1, e != null ? AdLogger.orDefault(e.getMessage(), "ad switch request failed") : "ad switch request failed", this.resultTarget);
                AdSwitchManager.dispatchCallback(this.doneTarget);
                return;
        }
    }
}
