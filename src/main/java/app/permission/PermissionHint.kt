package app.permission

import android.app.Dialog

/** The hint shown over the screen while Android asks for a permission. */
object PermissionHint {
    @JvmField
    var shown: Dialog? = null

    @JvmStatic
    fun dismiss() {
        shown?.dismiss()
        shown = null
    }
}
