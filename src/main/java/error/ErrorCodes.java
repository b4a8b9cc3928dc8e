package error;

/** The ad stack's error code table. */
public final class ErrorCodes {
    /** The error codes the ad stack gives, in the table order its error categories refer to. */
    private static final int[] CODES = {-2, -1, 4000, 80001, 80004};

    private ErrorCodes() {
    }

    /** The code's position in the table, or -1 for a code the table does not hold. */
    public static int indexOf(int code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return i;
            }
        }
        return -1;
    }
}
