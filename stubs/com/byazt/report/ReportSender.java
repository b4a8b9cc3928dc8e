package com.byazt.report;

import android.util.Log;

/** Stand-in for the GroMore SDK's download event report (an outside ad service, not rebuilt): it logs. */
public final class ReportSender {
    private ReportSender() {
    }

    public static void report(String id) {
        Log.d("ReportSender", "report " + id);
    }

    public static void report(String id, String message) {
        Log.d("ReportSender", "report " + id + ": " + message);
    }
}
