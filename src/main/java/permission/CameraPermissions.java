package permission;

import android.Manifest;

/** The permissions a camera capture needs. */
public final class CameraPermissions {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private CameraPermissions() {
    }
}
