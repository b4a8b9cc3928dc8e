package wrapper;

/** Holds the receiver of a background task's result. */
public final class ResultWrapper {
    public final Object callback;

    public ResultWrapper(Object callback) {
        this.callback = callback;
    }
}
