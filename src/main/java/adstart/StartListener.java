package adstart;

import adinit.InitCallback;
import ads.adapter.GroMoreAdAdapter;
import app.permission.PermissionRequest;
import app.wrapper.SdkWrapper;

import com.fenrizo.ads.gromore.FeedbackCallback;
import com.fenrizo.ads.gromore.GroMoreLog;
import com.fenrizo.ads.gromore.SdkInitializer;

/**
 * Hears how the GroMore SDK start went (kind 5) and answers every start that waited for it: on
 * success they continue into the ad request, on failure they get the error.
 */
public final class StartListener implements InitCallback.Listener {
    public final PermissionRequest starter;
    public final int kind;

    public StartListener(PermissionRequest starter, int kind) {
        this.starter = starter;
        this.kind = kind;
    }

    @Override
    public void success() {
        SdkInitializer initializer = (SdkInitializer) starter.target;
        java.util.ArrayList<FeedbackCallback> waiting;
        synchronized (initializer) {
            initializer.adsStarted = true;
            initializer.starting = false;
            waiting = initializer.drainQueuedEvents();
        }
        GroMoreLog.logInfoIfDebug("GroMoreSdk", "GroMore SDK started.");
        for (FeedbackCallback callback : waiting) {
            callback.onSuccess();
        }
    }

    @Override
    public void fail(int code, String message) {
        SdkInitializer initializer = (SdkInitializer) starter.target;
        synchronized (initializer) {
            initializer.starting = false;
        }
        new GroMoreAdAdapter(new SdkWrapper(starter), 2).notifyStartFailed(code, message);
    }
}
