package util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;

import com.fenrizo.ads.gromore.AdConfig;
import com.fenrizo.ads.gromore.GroMoreLog;

/** String, masking and context checks shared by the ad stack, and its debug log. */
public class AdLogger {

    /** The trimmed value, or null when it is null or blank. */
    public static String trimToNull(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** The trimmed value, or fallback when it is null or blank. */
    public static String orDefault(String value, String fallback) {
        String trimmed = trimToNull(value);
        return trimmed == null ? fallback : trimmed;
    }

    /** Keeps the first and last four characters of an id: "abcdefghijkl" gives "abcd****ijkl". */
    public static String mask(String value) {
        String trimmed = trimToNull(value);
        if (trimmed == null) {
            return "null";
        }
        if (trimmed.length() <= 8) {
            return "****";
        }
        return trimmed.substring(0, 4) + "****" + trimmed.substring(trimmed.length() - 4);
    }

    /** The id in full when the config's debug log is on, masked otherwise. */
    public static String mask(AdConfig config, String value) {
        return GroMoreLog.isEnabled(config) ? String.valueOf(trimToNull(value)) : mask(value);
    }

    public static void log(String message) {
        if (GroMoreLog.isDebugEnabled()) {
            Log.d("GroMoreAdapter", GroMoreLog.orEmpty(message));
        }
    }

    /** False for a null context and for an activity that is finishing or destroyed. */
    public static boolean isContextValid(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null) {
                break;
            }
            context = base;
        }
        return context != null && !(context instanceof Activity && isActivityDestroyed((Activity) context));
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** Picked media are labelled by their title rather than their artist. */
    public static boolean preferTitle() {
        return true;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
