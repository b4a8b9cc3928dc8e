package com.fenrizo.ads.gromore;

/** The ad config as code outside the ad stack holds it; AdConfig is the one implementation. */
public interface SdkConfig {
}
