package report;

/** Work a screen still has pending. */
public interface PendingTask {
    void cancel();
}
