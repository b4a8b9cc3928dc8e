package camera;

import android.content.Intent;
import android.provider.MediaStore;

import permission.CameraPermissions;
import permission.PermissionCallback;

/**
 * The camera dialog's callback: it holds the picker page, and, once the camera permissions are
 * granted, starts a video capture whose result comes back under request code 909.
 */
public final class VideoCaptureCallback implements PermissionCallback {
    public final CameraPresenter presenter;

    public VideoCaptureCallback(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        if (presenter.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(presenter.getActivity().getPackageManager()) != null) {
            presenter.startActivityForResult(intent, 909);
        }
    }

    @Override
    public void onDenied() {
        presenter.onPermissionDenied(CameraPermissions.PERMISSIONS);
    }
}
