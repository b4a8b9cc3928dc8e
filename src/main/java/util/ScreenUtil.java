package util;

import android.content.Context;

import com.luck.picture.lib.utils.DensityUtil;

/** Screen sizes for the picker's windows, handed on to the picture selector's own helper. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil.getRealScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }
}
