package callback;

import app.media.AdListenerHub;
import camera.CameraPresenter;
import permission.PermissionCallback;

/**
 * Kind 24: the photo capture that runs once the camera permissions are answered; the capture
 * itself is the presenter's permission callback in AdListenerHub.
 */
public final class PhotoCaptureTask implements PermissionCallback {
    public final AdListenerHub capture;

    public PhotoCaptureTask(CameraPresenter presenter, int kind) {
        this.capture = new AdListenerHub(presenter, kind);
    }

    @Override
    public void onGranted() {
        capture.onGranted();
    }

    @Override
    public void onDenied() {
        capture.onDenied();
    }
}
