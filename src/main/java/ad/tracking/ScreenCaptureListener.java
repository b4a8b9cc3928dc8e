/*
 * Runs the given screenshot task each time the system reports a screen capture of the registered
 * activity, on the executor supplied at registration.
 */
package ad.tracking;

import android.app.Activity;

import tasks.ScreenshotTask;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {

    public final Runnable callback;

    public ScreenCaptureListener(ScreenshotTask callback) {
        this.callback = callback;
    }

    @Override
    public final void onScreenCaptured() {
        if (callback != null) {
            callback.run();
        }
    }
}
