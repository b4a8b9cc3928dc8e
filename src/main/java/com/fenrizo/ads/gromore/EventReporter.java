package com.fenrizo.ads.gromore;

import android.content.Context;

/** Takes app events that change an ad-switch signal, such as "privacyRead". */
public interface EventReporter {
    EventReporter INSTANCE = AdSwitchSignalMonitor.INSTANCE;

    void attach(Context context, SdkConfig config);

    void report(String event);
}
