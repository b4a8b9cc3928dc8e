/*
 * Several unrelated roles share one class through the untyped fields primary and secondary, and
 * the constructor that ran sets kind to pick the role. One role keeps a view and its margin params
 * for resizing, and another is a linked FIFO queue with primary as tail and secondary as head.
 * Others build a bundle for openActivity, or show and release a GroMoreAdHolder. Another reports
 * an id and then finishes a weakly held activity. Each method casts the fields to its own role's
 * types, so a method called on the wrong role fails at a cast.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.helper.AdStateCallback
import app.ads.helper.PopupCallback
import app.permission.PermissionRequest
import app.ui.handlers.AdMediaHandler
import permission.PermissionCallback
import app.ui.handlers.SwipeGestureListener
import com.byazt.it.ReportScheduler
import com.byazt.page.ActivityFinisher
import com.byazt.report.ReportSender
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.fenrizo.ads.gromore.ActivationTracker
import com.fenrizo.ads.gromore.AppConfig
import com.fenrizo.ads.gromore.GroMoreAdHolder
import eventqueue.QueuedItem
import gesture.GestureCallback
import java.io.Serializable
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import listener.AdListenerBase
import listener.AdStatusCallback
import pages.PermissionHost
import pages.ReportCallback

// kind selects which role the shared fields and methods play
class MultiHandler(@JvmField val kind: Int) : ReportScheduler, AdStatusCallback,
        AdStateCallback, PopupCallback, PermissionCallback {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    /**
     * Kind 17 keeps the view and its current params so setHeight and setWidth can edit and reapply
     * the same object. A cast failure occurs if the params are not MarginLayoutParams.
     */
    constructor(view: FrameLayout) : this(17) {
        this.primary = view
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams?
        this.secondary = layoutParams
        // Only LinearLayout params have gravity, so other params are kept unchanged.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = Gravity.START
        }
    }

    /**
     * The swipe listener gets this handler, and the callback waits in secondary.
     */
    constructor(activity: FragmentActivity, callback: GestureCallback?) : this(3) {
        this.secondary = callback
        this.primary = GestureDetector(activity, SwipeGestureListener(this))
    }

    /**
     * Copies the other handler's map into a read-only snapshot, so later changes to the source map
     * are not seen here. The other handler's primary must be a LinkedHashMap, such as the one the
     * AppConfig constructor makes.
     */
    constructor(other: MultiHandler) : this(8) {
        this.secondary = other.secondary as AppConfig?
        this.primary = Collections.unmodifiableMap(LinkedHashMap(other.primary as LinkedHashMap<*, *>))
    }

    /**
     * The activity is held weakly so this handler does not keep it alive, and destroy may find it
     * already gone.
     */
    constructor(activity: TTDelegateActivity?, id: String?) : this(1) {
        this.primary = id
        this.secondary = WeakReference(activity)
    }

    constructor(config: AppConfig) : this(7) {
        this.primary = LinkedHashMap<Any?, Any?>()
        this.secondary = config
    }

    /**
     * Only secondary is set, as the Fragment, Activity or Context that openActivity launches from.
     * primary stays null until putArgs creates the bundle.
     */
    constructor(mContentObj: Any) : this(2) {
        this.secondary = mContentObj
    }

    /**
     * This overload puts obj in primary, but the next one puts obj in secondary. The static type
     * of the second argument picks the overload.
     */
    constructor(obj: Any?, serializable: Serializable?, type: Int) : this(type) {
        this.primary = obj
        this.secondary = serializable
    }

    constructor(obj: Any?, other: Any?, type: Int) : this(type) {
        this.secondary = obj
        this.primary = other
    }

    constructor(flag: AtomicBoolean?, activity: Activity?, listener: AdListenerBase?) : this(14) {
        this.secondary = flag
        this.primary = activity
    }

    override fun onAdShowed() {
    }

    /**
     * The holder counts as ready until it has been released.
     */
    override fun isAdReady(): Boolean {
        return !(secondary as GroMoreAdHolder).released
    }

    /**
     * The id is reported first, then the activity is finished if it is still reachable.
     */
    override fun destroy() {
        ReportSender.report(primary as String?)
        ActivityFinisher.finish((secondary as WeakReference<*>).get() as Activity?)
    }

    override fun destroyWithMessage(message: String?) {
        ReportSender.report(primary as String?, message)
        ActivityFinisher.finish((secondary as WeakReference<*>).get() as Activity?)
    }

    override fun onAdClosed() {
        (secondary as GroMoreAdHolder).release()
    }

    override fun onPopupClosed() {
        (secondary as GroMoreAdHolder).release()
    }

    /**
     * If the ad cannot be shown over the activity, the holder is released at once rather than left
     * loaded.
     */
    override fun onAdLoaded() {
        val activity = primary as Activity?
        val holder = secondary as GroMoreAdHolder
        if (!holder.showAd(activity)) {
            holder.release()
        }
    }

    /**
     * The head and tail are both null or both set. From empty, enqueue A gives head = tail = A.
     * Enqueue B then sets A.next = B and tail = B. notifyAll wakes threads waiting on this
     * monitor.
     */
    @Synchronized
    fun enqueue(item: QueuedItem?) {
        val tail = primary as QueuedItem?
        if (tail != null) {
            tail.next = item
            primary = item
        } else {
            if ((secondary as QueuedItem?) != null) {
                // A missing tail with a present head breaks the head and tail rule.
                throw IllegalStateException("Head present, but no tail")
            }
            primary = item
            secondary = item
        }
        (this as java.lang.Object).notifyAll()
    }

    fun error(errorCode: Int, errorMessage: String?) {
        var message = errorMessage
        // Kind 12 reports to an AdListenerBase and every other kind to an AdMediaHandler. Both
        // branches use secondary as the status tag.
        when (kind) {
            12 -> {
                // A blank message is null or made only of chars up to space, so "  " gets the
                // default text.
                if (message == null || message.trim { it <= ' ' }.isEmpty()) {
                    message = "Full screen load failed."
                }
                val loader = primary as PermissionRequest
                (loader.owner as AdListenerBase).onLoadFailed(errorCode, message)
                // Both branches build the status with 12, whatever kind is.
                val report = loader.buildStatus(12, secondary as String?)
                report.code = errorCode
                report.message = message
                loader.reportStatus(ActivationTracker(report))
            }
            else -> {
                if (message == null || message.trim { it <= ' ' }.isEmpty()) {
                    message = "Reward load failed."
                }
                val loader = primary as PermissionRequest
                (loader.owner as AdMediaHandler).onMessage(errorCode, message)
                val report = loader.buildStatus(12, secondary as String?)
                report.code = errorCode
                report.message = message
                loader.reportStatus(ActivationTracker(report))
            }
        }
    }

    /**
     * poll returns null on an empty queue and does not wait. For A then B, poll gives A with head
     * B, then gives B and clears the tail too.
     */
    @Synchronized
    fun poll(): QueuedItem? {
        val head = secondary as QueuedItem?
        if (head != null) {
            secondary = head.next
            if (secondary == null) {
                primary = null
            }
        }
        return head
    }

    /**
     * The height is rounded to the nearest pixel, so 12.5 becomes 13. Setting the params back on
     * the view makes it request a new layout.
     */
    fun setHeight(height: Float) {
        val h = Math.round(height)
        val lp = secondary as ViewGroup.MarginLayoutParams
        lp.height = h
        (primary as View).layoutParams = lp
    }

    fun setWidth(width: Float) {
        val w = Math.round(width)
        val lp = secondary as ViewGroup.MarginLayoutParams
        lp.width = w
        (primary as View).layoutParams = lp
    }

    /**
     * Adds key/value pairs (alternating in [keyAndValues]) to the argument bundle.
     */
    @Suppress("UNCHECKED_CAST")
    fun putArgs(vararg keyAndValues: Any?) {
        val args = keyAndValues as Array<Any?>
        val bundle = Bundle()
        var i = 0
        val s = args.size
        // Arguments come in pairs. An odd count fails at args[i + 1], and a null key fails at the
        // !!.
        while (i < s) {
            val key = args[i]!!.toString()
            val value: Any? = args[i + 1]
            // Order matters. String, Boolean and Parcelable are tested before the Serializable
            // branch, so a value that is both Parcelable and Serializable is stored as Parcelable.
            // Only Int gets putInt, so Long or Double fall through to the Serializable branch.
            when {
                value is CharSequence -> {
                    bundle.putString(key, value.toString())
                }
                value is Boolean -> {
                    bundle.putBoolean(key, value)
                }
                value is Int -> {
                    bundle.putInt(key, value)
                }
                value is Parcelable -> {
                    bundle.putParcelable(key, value)
                }
                // The enum test adds nothing beyond the Serializable test, because every enum is
                // Serializable. Lists, Serializable as well, take the typed list branch below.
                (value is Serializable && value !is List<*>) || (value != null && value.javaClass.isEnum) -> {
                    bundle.putSerializable(key, value as Serializable)
                }
                value is List<*> -> {
                    // The first element picks the list type, and the list must be an ArrayList at
                    // runtime. Empty lists and lists of other element types are skipped without a
                    // log.
                    if (value.isNotEmpty()) {
                        when (value[0]) {
                            is String -> {
                                bundle.putStringArrayList(key, value as ArrayList<String>)
                            }
                            is Parcelable -> {
                                bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                            }
                        }
                    }
                }
                else -> {
                    // Null values and unmatched types are only logged, not stored.
                    Log.d("obtainArg", "$value is not role")
                }
            }

            i += 2
        }
        // Calls merge into one bundle, so keys build up over calls and a repeated key takes its
        // latest value.
        if (primary != null) {
            (primary as Bundle?)!!.putAll(bundle)
        } else {
            primary = bundle
        }
    }

    override fun onDenied() {
        // Kind 4 sends to a PermissionHost and other kinds to a ReportCallback. secondary holds
        // the permission names.
        when (kind) {
            4 -> {
                (primary as PermissionHost).onPermissionDenied(secondary as Array<String>)
            }
            else -> {
                (primary as ReportCallback).onPermissionDenied(secondary as Array<String>)
            }
        }
    }

    override fun onGranted() {
        when (kind) {
            4 -> {
                (primary as PermissionHost).onPermissionGranted()
            }
            else -> {
                (primary as ReportCallback).onPermissionGranted()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 11, secondary is printed as the name and primary as the version.
            11 -> "RomInfo{name=" + secondary + ", version=" + primary + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Gets the context from secondary and copies the bundle built by putArgs into the intent,
         * if there is one.
         */
        @JvmStatic
        fun openActivity(arg: MultiHandler, targetActivity: Class<*>) {
            val bundle = arg.primary as Bundle?
            val contextObj = arg.secondary
            val isFragment = contextObj is Fragment
            // A Fragment uses its host activity, which is null when the fragment is detached, so
            // the exception is thrown.
            val context: Context = (if (isFragment) {
                (contextObj as Fragment).activity
            } else {
                contextObj as? Activity ?: contextObj as? Context
            }) ?: throw InvalidParameterException("不合法的contextObj-->$contextObj")
            // Both flags are set on the bundle before it is copied, so they go with the extras.
            bundle?.putBoolean("open_without_animal", false)
            bundle?.putBoolean("finish_without_animal", false)
            val intent = Intent(context, targetActivity)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // Request code -1 starts the activity without asking for a result. A plain Context
            // falls back to startActivity.
            if (isFragment) {
                (contextObj as Fragment).startActivityForResult(intent, -1, null)
            } else {
                when (contextObj) {
                    is Activity -> {
                        contextObj.startActivityForResult(intent, -1, null)
                    }
                    is Context -> {
                        contextObj.startActivity(intent)
                    }
                    else -> {
                        throw InvalidParameterException("UnSupport context $contextObj")
                    }
                }
            }
        }
    }
}
