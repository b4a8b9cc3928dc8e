/*
 * Adapts a Handler to the Executor interface by posting each command to the handler's thread; a
 * null command or handler makes execute do nothing.
 */
package ad.tracking;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        if (command != null && handler != null) {
            handler.post(command);
        }
    }
}
