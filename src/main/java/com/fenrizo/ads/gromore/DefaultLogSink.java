package com.fenrizo.ads.gromore;

/** Hands Umeng's answer to every caller waiting for the OAID. */
public final class DefaultLogSink implements LogSink {
    @Override
    public void log(String dataString) {
        UmengHelper.completeOaid(dataString);
    }
}
