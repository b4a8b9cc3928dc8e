package app.ui.handlers

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short toasts from a screen; nothing is shown once the screen is gone. */
object ToastHelper {

    @JvmStatic
    fun show(activity: Activity?, message: String) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(fragment: Fragment?, message: String) {
        show(fragment?.activity, message)
    }
}
