package theme;

/** Formats capture times for the media store. */
public final class ThemeColorReader {
    private ThemeColorReader() {
    }

    public static String formatTimestamp(long millis) {
        return String.valueOf(millis);
    }
}
