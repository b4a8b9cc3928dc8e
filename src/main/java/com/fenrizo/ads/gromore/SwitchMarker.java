package com.fenrizo.ads.gromore;

/**
 * Empty marker; RevenueUpload implements it.
 */
public interface SwitchMarker {
}
