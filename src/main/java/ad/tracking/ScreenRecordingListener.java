/*
 * Receives recording state values from the window manager callback and runs the recording task
 * only for value 1, which the registering code treats as visible recording; null and all other
 * values are ignored.
 */
package ad.tracking;

import tasks.ScreenRecordTask;

import java.util.function.Consumer;

public final class ScreenRecordingListener implements Consumer {

    public final Runnable callback;

    public ScreenRecordingListener(ScreenRecordTask callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object windowModeValue) {

        Integer mode = (Integer) windowModeValue;
        if ((mode != null && mode == 1)) {
            if (callback != null) {
                callback.run();
            }
        }
    }

}
