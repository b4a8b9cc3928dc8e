/*
 * Callback for an SDK start step. Success calls PermissionRequest.initSdk with the stored starter
 * and listener. Failure passes the code and the message, or a default start-failed text, to the
 * listener's onError. Kind 0 and every other kind behave the same.
 */
package com.fenrizo.ads.gromore;

import util.AdLogger;
import app.permission.PermissionRequest;

public final class StartCallback implements FeedbackCallback {

    public final int kind;

    public final PermissionRequest starter;
    public final ReadyListener listener;

    public StartCallback(PermissionRequest starter, ReadyListener listener, int kind) {
        this.kind = kind;
        this.starter = starter;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 0:
                PermissionRequest.initSdk(starter, listener);
                return;
            default:
                PermissionRequest.initSdk(starter, listener);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // The listener is used without a null check, so it must be set whenever a failure can
        // arrive.
        switch (kind) {
            case 0: {
                String msg = AdLogger.orDefault(message, "GroMore SDK start failed.");
                listener.onError(code, msg);
                return;
            }
            default: {
                String msg = AdLogger.orDefault(message, "GroMore SDK start failed.");
                listener.onError(code, msg);
            }
        }
    }
}
