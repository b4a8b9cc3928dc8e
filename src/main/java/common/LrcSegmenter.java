package common;

import android.content.Context;

/** Text checks and manifest settings for the ad endpoints. */
public final class LrcSegmenter {

    private LrcSegmenter() {
    }

    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static String getMetaString(Context context, String key) {
        return ThemeColorReader.getMetaValue(context, key);
    }
}
