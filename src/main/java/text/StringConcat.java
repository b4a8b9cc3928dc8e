package text;

/** A message followed by a number: (404, "failed. code=") gives "failed. code=404". */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(int value, String text) {
        return text + value;
    }
}
