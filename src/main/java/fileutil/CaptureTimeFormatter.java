package fileutil;

/** Formats capture times for the media store. */
public final class CaptureTimeFormatter {
    private CaptureTimeFormatter() {
    }

    public static String formatTimestamp(long millis) {
        return String.valueOf(millis);
    }
}
