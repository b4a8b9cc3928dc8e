package permissions;

import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionResultCallback;

import camera.CameraPresenter;
import permission.PermissionCallback;

/** The picker's permission requests, handed on to the picture selector's own checker. */
public final class PickerPermissions {
    private PickerPermissions() {
    }

    public static PermissionChecker getInstance() {
        return PermissionChecker.getInstance();
    }

    /** Asks for the permissions through the presenter's fragment; the callback hears the answer. */
    public static void requestPermissions(CameraPresenter presenter, String[] permissions,
                                          PermissionCallback callback) {
        getInstance().requestPermissions(presenter.host, permissions, new PermissionResultCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }
}
