package adinit;

/** Stand-in for the GroMore SDK's start callback, which reports to the app's listener. */
public final class InitCallback {
    /** What the app hands the SDK to hear how its start went. */
    public interface Listener {
        void success();

        void fail(int code, String message);
    }

    private final Listener listener;

    public InitCallback(Listener listener, int flags) {
        this.listener = listener;
    }

    public void success() {
        listener.success();
    }

    public void fail(int code, String message) {
        listener.fail(code, message);
    }
}
