package app.ads.helper;

import android.content.Context;

/** Checks on a Context handed in from outside. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** Throws NullPointerException for a null context. */
    public static void verify(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
    }
}
