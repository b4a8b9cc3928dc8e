/*
 * Immutable description of one realtime revenue upload: the target endpoint, the three ad
 * identifiers, the request body, and an error when the report could not be built. cacheKey joins
 * the identifiers into a single key, and describe renders a short status line for logs.
 */
package com.fenrizo.ads.gromore;

import util.AdLogger;

public final class AdReport {
    public final String codeId;
    public final String slotId;
    public final String adType;
    public final GroMoreCollectorApi.RealtimeRevenueRequest payload;
    public final String endpoint;
    public final String error;

    public AdReport(String endpoint, String codeId, String slotId, String adType,
            GroMoreCollectorApi.RealtimeRevenueRequest payload, String error) {
        this.endpoint = endpoint;
        this.codeId = codeId;
        this.slotId = slotId;
        this.adType = adType;
        this.payload = payload;
        this.error = error;
    }

    /**
     * Builds a report that carries only the error, so describe always marks it invalid.
     */
    public static AdReport ofError(String error) {
        return new AdReport(null, null, null, null, null, error);
    }

    /**
     * Nulls become empty text. For example, codeId "c1", slotId null and adType "2" give "c1||2",
     * so a null field and an empty field yield the same key.
     */
    public String cacheKey() {
        return (codeId == null ? "" : codeId) + "|"
                + (slotId == null ? "" : slotId) + "|"
                + (adType == null ? "" : adType);
    }

    /**
     * Example: adType null and error "timeout" give "adType=unknown, valid=false, reason=timeout".
     * With no error but a null payload, the reason is "invalid_payload".
     */
    public String describe() {
        String normalizedAdType = AdLogger.trimToNull(adType);
        String adTypeText = normalizedAdType == null ? "unknown" : normalizedAdType;
        // A report is valid only with an endpoint and payload set and no error.
        boolean valid = endpoint != null && payload != null && error == null;
        return "adType=" + adTypeText + ", valid=" + valid
                + (valid ? "" : ", reason=" + AdLogger.orDefault(error, "invalid_payload"));
    }
}
