/*
 * Listener for the supplementary activation report: it stores the last failure code for getCode
 * and logs failures and successes through GroMoreLog with its AdConfig, unlike
 * AutoActivationListener, which uses the IfDebug helpers.
 */
package com.fenrizo.ads.gromore;

import app.ads.helper.AdHelper;
import text.StringFormatter;

public final class AutoActivationSupplementListener extends AdHelper {
    public final AdConfig config;

    public AutoActivationSupplementListener(final AdConfig config) {
        this.config = config;
    }

    private int lastCode;

    @Override
    public final int getCode() {
        return lastCode;
    }

    @Override
    public final String getMsg() {
        return "Auto activation supplement";
    }

    @Override
    public final void setCode(final int n) {
        lastCode = n;
        final String message = StringFormatter.concatInt(n, "Auto activation supplement failed. code=");
        GroMoreLog.logWarn("GroMoreActivation", this.config, message);
    }

    @Override
    public final void setAdData(final AppConfig obj) {
        GroMoreLog.logInfo("GroMoreActivation", this.config, "Auto activation supplement success. source=" + obj.appId);
    }
}
