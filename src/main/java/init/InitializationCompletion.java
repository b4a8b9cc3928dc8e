package init;

/** The ad switch code's name for the shared string helpers of {@link util.AdLogger}. */
public final class InitializationCompletion extends util.AdLogger {

    private InitializationCompletion() {
    }
}
