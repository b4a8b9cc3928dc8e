package permission

import android.app.Activity

import app.permission.PermissionHint

import com.evmevex.mfgq.permission.TopPermissionPopup

object PermissionHelper {
    /** Shows [message] in a banner at the top of [activity] until the request is answered. */
    fun showRationale(activity: Activity, permissions: List<String>, message: String) {
        PermissionHint.dismiss()
        PermissionHint.banner = TopPermissionPopup(activity, message).show()
    }
}
