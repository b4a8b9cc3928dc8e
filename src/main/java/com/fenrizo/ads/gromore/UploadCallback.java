package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The answer to one realtime revenue upload: kind 0 takes the response, which drops the entry
 * from the queue on code 200 and counts a failure otherwise; kind 1 counts the error.
 */
public final class UploadCallback implements Consumer<Object> {
    public final RevenueUpload listener;
    public final int kind;

    public UploadCallback(RevenueUpload listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        RevenueUploader uploader = listener.source;
        if (kind == 0) {
            GroMoreCollectorApi.UploadResponse response = (GroMoreCollectorApi.UploadResponse) value;
            if (response != null && response.code == 200) {
                uploader.store.remove(listener.state);
                GroMoreLog.logInfo("GroMoreRevenue", uploader.config,
                        "Realtime revenue uploaded. " + listener.config.describe());
                return;
            }
            value = new IllegalStateException("realtime revenue upload answered code="
                    + (response == null ? "null" : String.valueOf(response.code)));
        }
        RevenueUploader.handleFailure(uploader, listener.state, listener.config, (Throwable) value);
    }
}
