package com.byazt.it;

/** Stand-in for the GroMore SDK's download-page callback (an outside ad service, not rebuilt). */
public interface ReportScheduler {
    void destroy();

    void destroyWithMessage(String message);
}
