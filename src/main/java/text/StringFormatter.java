package text;

/** String joins the callers build messages and urls with; null parts print as "null". */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The text followed by the number: (12, "size: ") gives "size: 12". */
    public static String concatInt(int value, String text) {
        return text + value;
    }

    public static StringBuilder startWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String appendLongAndBuild(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
