package app.permission

import com.lxj.xpopup.core.BasePopupView

/** The rationale banner shown at the top while Android asks for a permission. */
object PermissionHint {
    var banner: BasePopupView? = null

    /** Takes the banner away once the request has its answer. */
    fun dismiss() {
        banner?.dismiss()
        banner = null
    }
}
