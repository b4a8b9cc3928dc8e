package com.fenrizo.ads.gromore;

/** The options a start applies to the shared state; the SDK is started with its defaults. */
public final class StartOptions {
}
