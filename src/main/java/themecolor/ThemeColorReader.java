package themecolor;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/** Theme colour reads, handed on to Material's own resolver. */
public final class ThemeColorReader {
    private ThemeColorReader() {
    }

    /** The theme's colour for attr, or defaultColor when the theme does not set it. */
    public static int getColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
