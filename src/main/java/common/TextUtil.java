package common;

import android.util.Base64;

/** Text checks and Base64 for the ad endpoints and sign-in. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** The bytes as one line of Base64. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
