package themeattr;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute reads, handed on to Material's own resolver. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The theme's boolean for attr, or defaultValue when the theme does not set it. */
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
