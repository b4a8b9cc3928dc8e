package com.fenrizo.ads.gromore;

/** Receives the OAID Umeng answered, null when it has none. */
public interface LogSink {
    void log(String dataString);
}
