package com.google.android.exoplayer2.extractor;

import android.util.SparseArray;

import util.AdLogger;

/** The GDT adapters' event helpers. */
public final class GdtEvents {
    private GdtEvents() {
    }

    /** Fills an event: the event code under keyCode and an empty value under keyValue. */
    public static void putEvent(int code, SparseArray array, int keyCode, int keyValue, Class<?> valueType) {
        array.put(keyCode, code);
        array.put(keyValue, null);
    }

    /** Logs a message with a value. */
    public static void logValue(String message, Object value) {
        AdLogger.log(message + value);
    }
}
