package permission;

/** Hears whether the permissions asked for were granted. */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
