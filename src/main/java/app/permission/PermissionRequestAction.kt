package app.permission

import android.app.Activity
import app.ui.handlers.ToastHelper
import permissionkit.PermissionResultCallback

/**
 * The answer to a permission request made from an activity: [onGranted] runs once all are
 * granted; otherwise [onDenied], if given, runs and the page says why nothing happens.
 */
class PermissionRequestAction(
    private val onDenied: (() -> Unit)?,
    private val activity: Activity,
    private val onGranted: () -> Unit,
) : PermissionResultCallback {

    override fun onGranted(grantedPermissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) onGranted() else onDenied?.invoke()
    }

    override fun onDenied(deniedPermissions: ArrayList<String>, doNotAskAgain: Boolean) {
        onDenied?.invoke()
        ToastHelper.show(activity, if (doNotAskAgain) "被永久拒绝授权，请手动授予权限" else "权限被拒绝，无法录音")
    }
}
