package common;

/** The activation code's name for the shared string helpers of {@link util.AdLogger}. */
public final class StringUtil extends util.AdLogger {

    private StringUtil() {
    }
}
