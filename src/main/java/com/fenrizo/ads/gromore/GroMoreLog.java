/*
 * Wraps android.util.Log behind two gates. The IfDebug methods use the testMode of
 * GroMoreSdk.currentConfig() and treat any exception as off. Methods that take an AdConfig use
 * that config's testMode, falling back to the global gate when it is null. Messages are trimmed,
 * with null becoming empty. Bodies are serialized to JSON with Gson, and URLs are cut down to
 * scheme, host and path.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

import com.google.gson.Gson;

import java.net.URI;

import util.AdLogger;

/**
 * Debug logging helper; nothing is printed while logging is disabled.
 */
public abstract class GroMoreLog {

    /**
     * One shared Gson instance for all body logging.
     */
    public static final Gson gson = new Gson();

    public static void logDebug(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.d("GroMore", orEmpty(message));
    }

    public static void logInfo(String tag, AdConfig config, String message) {
        if (!isEnabled(config)) {
            return;
        }
        Log.i(tag, orEmpty(message));
    }

    public static void logInfoIfDebug(String tag, String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.i(tag, orEmpty(message));
    }

    public static boolean isDebugEnabled() {
        // Any Throwable while reading the config turns debug logging off rather than failing the
        // caller.
        try {
            return GroMoreSdk.currentConfig().testMode;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isEnabled(AdConfig config) {
        // A non-null config decides by itself, even when its testMode is false and the global one
        // is true.
        return config != null ? config.testMode : isDebugEnabled();
    }

    /**
     * Null prints as "null", and a Gson failure falls back to String.valueOf.
     */
    public static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        try {
            return gson.toJson(value);
        } catch (Throwable ignored) {
            return String.valueOf(value);
        }
    }

    public static void logDebugBody(String tag, AdConfig config, String message, Object value) {
        if (!isEnabled(config)) {
            return;
        }
        Log.d(tag, orEmpty(message) + " body=" + toJson(value));
    }

    public static void logDebugBodyIfDebug(String tag, String message, Object value) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.d(tag, orEmpty(message) + " body=" + toJson(value));
    }

    public static void logDebugBodyFor(String tag, AdConfig config, String message, Object value) {
        if (!isEnabled(config)) {
            return;
        }
        Log.d(tag, orEmpty(message) + " body=" + toJson(value));
    }

    public static void logDebugBodyWithPrefix(String tag, String message, Object value) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.d(tag, orEmpty(message) + " body=" + toJson(value));
    }

    public static String sanitizeUrl(String url) {
        String normalized = AdLogger.trimToNull(url);
        if (normalized == null) {
            return "null";
        }
        try {
            URI uri = URI.create(normalized);
            StringBuilder builder = new StringBuilder();
            if (uri.getScheme() != null) {
                builder.append(uri.getScheme()).append("://");
            }
            if (uri.getHost() != null) {
                builder.append(uri.getHost());
            }
            if (uri.getPath() != null) {
                builder.append(uri.getPath());
            }
            return builder.length() > 0 ? builder.toString() : "[invalid-url]";
        } catch (Throwable ignored) {
            return "[invalid-url]";
        }
    }

    /**
     * Trims, and turns null or blank text into "" so log calls never receive null.
     */
    public static String orEmpty(String value) {
        String result = AdLogger.trimToNull(value);
        return result == null ? "" : result;
    }

    public static void logWarn(String tag, AdConfig config, String message) {
        if (!isEnabled(config)) {
            return;
        }
        Log.w(tag, orEmpty(message));
    }

    public static void logWarnWithError(String tag, AdConfig config, String message, Throwable throwable) {
        if (!isEnabled(config)) {
            return;
        }
        Log.w(tag, orEmpty(message), throwable);
    }

    public static void logWarnIfDebug(String tag, String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.w(tag, orEmpty(message));
    }

    public static void logWarnWithErrorIfDebug(String tag, String message, Throwable throwable) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.w(tag, orEmpty(message), throwable);
    }

    public static void logWithSettings(String tag, AdConfig config, String message) {
        logInfo(tag, config, message);
    }

    public static void info(String tag, AdConfig config, String message) {
        logInfo(tag, config, message);
    }

    public static void warn(String tag, AdConfig config, String message, Throwable throwable) {
        logWarnWithError(tag, config, message, throwable);
    }

    public static void logInfo(String tag, String message) {
        logInfoIfDebug(tag, message);
    }

    /**
     * Error lines are gated by the global debug switch too.
     */
    public static void logError(String tag, String message) {
        if (isDebugEnabled()) {
            Log.e(tag, orEmpty(message));
        }
    }

    public static void log(String message) {
        logDebug(message);
    }
}
