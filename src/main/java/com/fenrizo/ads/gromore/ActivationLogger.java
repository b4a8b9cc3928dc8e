/*
 * Writes activation status lines under the "GroMoreActivation" tag. Failures are logged at error
 * level and their code is handed to the listener. Skips are logged at info level with a reason.
 */
package com.fenrizo.ads.gromore;

import util.AdLogger;
import ads.adapter.GroMoreAdAdapter;

/**
 * 激活日志助手
 * <p>
 * 主要负责输出激活流程中的普通状态日志和失败日志
 */
public final class ActivationLogger {
    public final GroMoreAdAdapter identifierProvider;

    public ActivationLogger(GroMoreAdAdapter identifierProvider, ActivationClient client,
            Marker scheduler, RetryErrorPredicate logger) {
        this.identifierProvider = identifierProvider;
    }

    /**
     * Static, so no instance is needed. The code is logged and then recorded on the listener
     * through setCode.
     */
    public static void logReportFailure(AutoActivationListener listener, int code,
            String fallbackMessage) {
        GroMoreLog.logError("GroMoreActivation", "Activation report failed. code=" + code);
        String message = AdLogger.orDefault(fallbackMessage, "activation report failed");
        listener.setCode(code);
    }

    /**
     * Logs two info lines: a fixed skip notice, then the reason, with orDefault supplying
     * "activation skipped" as the fallback text.
     */
    public static void logReportSkipped(AutoActivationListener listener, String reason) {
        GroMoreLog.logInfo("GroMoreActivation", "Activation report skipped.");
        String message = AdLogger.orDefault(reason, "activation skipped");
        System.currentTimeMillis();
        GroMoreLog.logInfo("GroMoreActivation", "Auto activation skipped. message=" + message);
    }
}
