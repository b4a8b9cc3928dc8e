/*
 * Listener for the automatic activation report: it keeps the last failure code for getCode and
 * logs failures and successes through GroMoreLog's IfDebug helpers.
 */
package com.fenrizo.ads.gromore;

import app.ads.helper.AdHelper;

public final class AutoActivationListener extends AdHelper {
    private int lastCode;

    @Override
    public final int getCode() {
        return lastCode;
    }

    @Override
    public final String getMsg() {
        return "Auto activation";
    }

    @Override
    public final void setCode(final int code) {
        lastCode = code;
        GroMoreLog.logWarnIfDebug("GroMoreActivation", "Auto activation failed. code=" + code);
    }

    @Override
    public final void setAdData(final AppConfig obj) {
        GroMoreLog.logInfoIfDebug("GroMoreActivation", "Auto activation success. source=" + obj.appId);
    }
}
