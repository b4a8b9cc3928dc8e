package fileutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time-stamped file names. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** prefix and the current time: "IMG_" gives "IMG_20240101_120000". */
    public static String createFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
