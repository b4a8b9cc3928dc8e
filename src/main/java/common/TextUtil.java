package common;

import android.content.Context;
import android.util.Base64;

/** Text checks and manifest settings for the ad endpoints. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static String getMetaString(Context context, String key) {
        return MetaDataReader.getMetaValue(context, key);
    }

    /** The bytes as one line of Base64. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
