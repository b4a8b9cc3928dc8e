package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenrizo.ads.gromore.AdSwitchManager;

import util.AdLogger;

/** Reads the app's manifest meta-data settings and picks the first non-blank of several values. */
public final class MetaDataReader {

    private MetaDataReader() {
    }

    /** The first value that is not null or blank, trimmed; null when there is none. */
    public static String firstNonEmpty(String... values) {
        return AdSwitchManager.firstNonBlank(values);
    }

    /** The application's meta-data value for key as text, or null when it is missing or unreadable. */
    public static String getMetaValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : AdLogger.trimToNull(String.valueOf(value));
        } catch (Throwable ignored) {
            return null;
        }
    }
}
