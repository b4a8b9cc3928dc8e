/*
 * Marker interface with no methods; RevenueUploader stores its sender as this type.
 */
package com.fenrizo.ads.gromore;

public interface RevenueReporter {}
