package transientbar

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.permission.PermissionRequest
import java.lang.ref.WeakReference

/** A transient bar on screen; the manager's messages show (0) and dismiss (1) it. */
class TransientBar {
    companion object {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
    }
}

/** What a transient bar hears from its manager. */
class BarCallback(@JvmField val bar: TransientBar)

/** A bar waiting or showing: its callback, how long it shows and whether it is paused. */
class BarRecord(callback: BarCallback, @JvmField val duration: Int) {
    @JvmField
    val callback = WeakReference(callback)

    @JvmField
    var paused = false
}

/** Ends the bar whose timeout message arrives. */
class TimeoutCallback(private val manager: PermissionRequest) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        val record = message.obj as? BarRecord ?: return false
        manager.dispatchResult(record, 2)
        return true
    }
}
