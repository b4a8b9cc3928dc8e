package startup;

import java.util.concurrent.atomic.AtomicBoolean;

/** A start with a deadline: whichever of ready, error and timeout comes first wins. */
public class StartTimeoutGuard {
    /** Hears that the start failed or timed out. */
    public interface FailureListener {
        void notifyFailure(int code, String message);
    }

    public final Object finished = new AtomicBoolean(false);
    public Object handler;
    public Object timeoutRunnable;
    public Object holder;
    public Object readyRunnable;
    public FailureListener listener;
}
