package result;

/** The data a successful backend call answered. */
public final class ResultWrapper {
    public final Object data;

    public ResultWrapper(Object data) {
        this.data = data;
    }
}
