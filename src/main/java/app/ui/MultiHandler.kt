package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.helper.AdStateCallback
import app.ads.helper.PopupCallback
import app.permission.PermissionRequest
import app.ui.handlers.RewardListener
import app.ui.handlers.SwipeGestureListener
import com.byazt.it.ReportScheduler
import com.byazt.page.ActivityFinisher
import com.byazt.report.ReportSender
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.fenrizo.ads.gromore.AdReport
import com.fenrizo.ads.gromore.AppConfig
import com.fenrizo.ads.gromore.GroMoreAdHolder
import eventqueue.QueuedItem
import gesture.GestureCallback
import java.io.IOException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.StringsKt
import listener.AdListenerBase
import listener.AdStatusCallback
import loader.AdLoader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okhttp3.internal.delimiterOffset
import okhttp3.internal.trimSubstring
import okhttp3.internal.userAgent
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketExtensions
import pages.PermissionHost
import pages.ReportCallback
import sheet.SheetInsetsHandler

// kind selects which role the shared fields and methods play
class MultiHandler(@JvmField val kind: Int) : OnApplyWindowInsetsListener, ReportScheduler, AdStatusCallback,
        Callback, AdStateCallback, PopupCallback, PermissionRequest {

    /**
     * What primary and secondary hold depends on kind. As a queue, primary is the tail and
     * secondary is the head. As a bundle builder, primary is the Bundle and secondary is the
     * caller context.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(view: FrameLayout) : this(17) {
        this.primary = view
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams?
        this.secondary = layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = 8388611
        }
    }

    constructor(activity: FragmentActivity, callback: GestureCallback?) : this(3) {
        this.secondary = callback
        this.primary = GestureDetector(activity, SwipeGestureListener(this))
    }

    /**
     * The map is copied and then wrapped, so later changes to the other handler's map do not show
     * here, and this copy cannot be modified.
     */
    constructor(other: MultiHandler) : this(8) {
        this.secondary = other.secondary as AppConfig?
        this.primary = Collections.unmodifiableMap(LinkedHashMap(other.primary as LinkedHashMap<*, *>))
    }

    constructor(activity: TTDelegateActivity?, id: String?) : this(1) {
        this.primary = id
        // Held weakly so this handler does not keep the activity alive. finish() then receives
        // null if the activity has been collected.
        this.secondary = WeakReference(activity)
    }

    constructor(config: AppConfig?) : this(7) {
        this.primary = LinkedHashMap<Any?, Any?>()
        this.secondary = config
    }

    constructor(mContentObj: Any) : this(2) {
        this.secondary = mContentObj
    }

    /**
     * This overload stores obj in primary. The Any? overload below stores obj in secondary. Which
     * one runs depends on the static type of the second argument.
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

    override fun isAdReady(): Boolean {
        // Reports ready until the holder is marked closed.
        return !(secondary as GroMoreAdHolder).closed
    }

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

    override fun onAdLoaded() {
        val activity = primary as Activity?
        val holder = secondary as GroMoreAdHolder
        // If showing fails, the holder is released right away instead of waiting for a close
        // callback.
        if (!holder.showAd(activity)) {
            holder.release()
        }
    }

    @Synchronized
    fun enqueue(item: QueuedItem?) {
        // Invariant: head and tail are both null or both set. A tail without a head or a head
        // without a tail means the queue was corrupted.
        val tail = primary as QueuedItem?
        if (tail != null) {
            tail.next = item
            primary = item
        } else {
            if ((secondary as QueuedItem?) != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            primary = item
            secondary = item
        }
        (this as java.lang.Object).notifyAll()
    }

    fun error(errorCode: Int, errorMessage: String?) {
        var message = errorMessage
        when (kind) {
            12 -> {
                // A blank message, including one made only of spaces or control characters, is
                // replaced by a default text before it is reported.
                if (message == null || message.trim { it <= ' ' }.isEmpty()) {
                    message = "Full screen load failed."
                }
                val loader = primary as AdLoader
                (loader.listener as AdListenerBase).onLoadFailed(errorCode, message)
                val report = loader.createReport(12, secondary as String?)
                report.code = errorCode
                report.message = message
                loader.submit(AdReport(report))
            }
            else -> {
                if (message == null || message.trim { it <= ' ' }.isEmpty()) {
                    message = "Reward load failed."
                }
                val loader = primary as AdLoader
                (loader.listener as RewardListener).onLoadFailed(errorCode, message)
                val report = loader.createReport(12, secondary as String?)
                report.code = errorCode
                report.message = message
                loader.submit(AdReport(report))
            }
        }
    }

    @Synchronized
    fun poll(): QueuedItem? {
        val head = secondary as QueuedItem?
        if (head != null) {
            secondary = head.next
            // When the last item is removed the tail is cleared too, so the next enqueue starts a
            // fresh queue.
            if (secondary == null) {
                primary = null
            }
        }
        return head
    }

    fun setHeight(height: Float) {
        // The value is rounded to whole pixels, so 12.5f becomes 13 and 12.4f becomes 12.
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
        // Arguments must alternate key, value and have an even count. An odd count throws when the
        // missing value is read, and a null key throws.
        val args = keyAndValues as Array<Any?>
        val bundle = Bundle()
        var i = 0
        val s = args.size
        while (i < s) {
            val key = args[i]!!.toString()
            val value: Any? = args[i + 1]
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
                // Serializable.
                value is Serializable || (value != null && value.javaClass.isEnum) -> {
                    bundle.putSerializable(key, value as Serializable)
                }
                value is List<*> -> {
                    // Empty lists are skipped. The element type is taken from the first element
                    // only, and the list must actually be an ArrayList for the cast to succeed.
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
                    Log.d("obtainArg", "$value is not role")
                }
            }

            i += 2
        }
        // Repeated calls merge into the same Bundle, and later keys overwrite earlier ones.
        if (primary != null) {
            (primary as Bundle?)!!.putAll(bundle)
        } else {
            primary = bundle
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = primary as PaddingState
        val start = padding.start
        val handler = secondary as SheetInsetsHandler
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mandatoryGestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val behavior = handler.behavior
        behavior.w = systemBarInsets.top
        val isRtl = ViewDirection.isRtl(v)
        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight
        val bottomPadding = behavior.o
        if (bottomPadding) {
            val insetBottom = insets.systemWindowInsetBottom
            behavior.v = insetBottom
            paddingBottom = insetBottom + padding.bottom
        }

        // Handle padding insets
        val end = padding.end
        if (behavior.p) {
            // Padding start and end swap sides in right-to-left layouts. For example, with
            // start=16, end=8, RTL and a left system-bar inset of 24, paddingLeft = 8 + 24 = 32.
            paddingLeft = (if (isRtl) end else start) + systemBarInsets.left
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) start else end) + systemBarInsets.right
        }

        // Apply margins.
        val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are only reassigned when a margin really changed, which avoids a layout
        // request on every insets pass.
        var marginChanged = false
        if (behavior.s && marginLayoutParams.leftMargin != systemBarInsets.left) {
            marginLayoutParams.leftMargin = systemBarInsets.left
            marginChanged = true
        }
        if (behavior.t && marginLayoutParams.rightMargin != systemBarInsets.right) {
            marginLayoutParams.rightMargin = systemBarInsets.right
            marginChanged = true
        }
        if (behavior.u && marginLayoutParams.topMargin != systemBarInsets.top) {
            marginLayoutParams.topMargin = systemBarInsets.top
            marginChanged = true
        }
        if (marginChanged) {
            v.layoutParams = marginLayoutParams
        }

        // Apply padding.
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)

        // Store the mandatory system gesture insets for the sheet.
        val applyGestureInsets = handler.applyGestureInsets
        if (applyGestureInsets) {
            behavior.m = mandatoryGestureInsets.bottom
        }

        // r() runs only when the bottom inset or the gesture inset was recorded above.
        if (bottomPadding || applyGestureInsets) {
            behavior.r()
        }
        return insets
    }

    override fun onDenied() {
        when (kind) {
            4 -> {
                (primary as PermissionHost).onPermissionDenied(secondary as Array<String>)
            }
            else -> {
                (primary as ReportCallback).onPermissionDenied(secondary as Array<String>)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        (secondary as RealWebSocket).failWebSocket(e, null)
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

    override fun onResponse(call: Call, response: Response) {
        val exchange = response.exchange
        val streams: RealWebSocket.Streams
        // If the upgrade check or the stream setup throws, the socket is failed and the response
        // and exchange are released before returning, so no reader is started.
        try {
            (secondary as RealWebSocket).checkUpgradeSuccess(response, exchange)
            streams = exchange!!.newWebSocketStreams()
        } catch (e: IOException) {
            (secondary as RealWebSocket).failWebSocket(e, response)
            response.closeQuietly()
            exchange?.bodyComplete(-1L, true, true, null)
            return
        }

        // Process the upgrade headers.
        val headers = response.headers
        var extensionsOkHttp = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        var i = 0
        val size = headers.size
        while (i < size) {
            if (headers.name(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.value(i)
                var pos = 0
                while (pos < header.length) {
                    // Each comma-separated extension is split at ';' into a name and its
                    // parameters. The positions always move past the delimiter found, so the loop
                    // ends even on an empty segment.
                    val extensionEnd = header.delimiterOffset(',', pos)
                    val paramEnd = header.delimiterOffset(';', pos, extensionEnd)
                    val name = header.trimSubstring(pos, paramEnd)
                    pos = paramEnd + 1
                    if (name.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate entry counts as unknown rather than
                        // overriding the first.
                        if (extensionsOkHttp) unknownValues = true // Repeated extension.
                        while (pos < extensionEnd) {
                            val parameterEnd = header.delimiterOffset(';', pos, extensionEnd)
                            val equals = header.delimiterOffset('=', pos, parameterEnd)
                            val parameterName = header.trimSubstring(pos, equals)
                            val parameterValue = if (equals < parameterEnd) {
                                // Unquoted header values are read as plain integers, so
                                // "server_max_window_bits=10" parses as 10, while a missing or
                                // non-numeric value leaves the bits null.
                                StringsKt.F(header.trimSubstring(equals + 1, parameterEnd))
                            } else {
                                null
                            }
                            pos = parameterEnd + 1
                            if (parameterName.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) unknownValues = true // Malformed.
                                clientMaxWindowBits = parameterValue?.toIntOrNull()
                                if (clientMaxWindowBits == null) unknownValues = true // Malformed.
                            } else if (parameterName.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) unknownValues = true // Malformed.
                                if (parameterValue != null) unknownValues = true // Malformed.
                                clientNoContextTakeover = true
                            } else if (parameterName.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) unknownValues = true // Malformed.
                                serverMaxWindowBits = parameterValue?.toIntOrNull()
                                if (serverMaxWindowBits == null) unknownValues = true // Malformed.
                            } else if (parameterName.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) unknownValues = true // Malformed.
                                if (parameterValue != null) unknownValues = true // Malformed.
                                serverNoContextTakeover = true
                            } else {
                                unknownValues = true // Unexpected parameter.
                            }
                        }
                        extensionsOkHttp = true
                    } else {
                        unknownValues = true // Unexpected extension.
                    }
                }
            }
            i++
        }

        val result = WebSocketExtensions(
                perMessageDeflate = extensionsOkHttp,
                clientMaxWindowBits = clientMaxWindowBits,
                clientNoContextTakeover = clientNoContextTakeover,
                serverMaxWindowBits = serverMaxWindowBits,
                serverNoContextTakeover = serverNoContextTakeover,
                unknownValues = unknownValues
        )
        (secondary as RealWebSocket).extensions = result

        // "&&" binds tighter than "||", so this closes on any unknown value, on any
        // client_max_window_bits, or on a server value outside 8..15. For example
        // "permessage-deflate; server_max_window_bits=10" is kept and "=16" closes.
        if (unknownValues || clientMaxWindowBits != null ||
                serverMaxWindowBits != null && serverMaxWindowBits !in 8..15) {
            val webSocket = secondary as RealWebSocket
            // Pending outgoing messages are dropped before close, so only the close frame with
            // code 1010 is queued.
            synchronized(webSocket) {
                webSocket.messageAndCloseQueue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        // Process all web socket messages.
        try {
            // The request URL is redacted before it goes into the name that labels the reader and
            // writer.
            val name = "$userAgent WebSocket ${(primary as Request).url.redact()}"
            (secondary as RealWebSocket).initReaderAndWriter(name, streams)
            val webSocket = secondary as RealWebSocket
            webSocket.listener.onOpen(webSocket, response)
            (secondary as RealWebSocket).loopReader()
        } catch (e: Exception) {
            (secondary as RealWebSocket).failWebSocket(e, null)
        }
    }

    override fun toString(): String {
        return when (kind) {
            11 -> "RomInfo{name=" + secondary + ", version=" + primary + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun openActivity(arg: MultiHandler, targetActivity: Class<*>) {
            val bundle = arg.primary as Bundle?
            val contextObj = arg.secondary
            val isFragment = contextObj is Fragment
            // A Fragment that is not attached has no activity, and then this throws instead of
            // starting anything.
            val context: Context = (if (isFragment) {
                (contextObj as Fragment).activity
            } else {
                contextObj as? Activity ?: contextObj as? Context
            }) ?: throw InvalidParameterException("不合法的contextObj-->$contextObj")
            // Both animation flags are always forced to false in the caller's bundle before it is
            // copied into the intent.
            bundle?.putBoolean("open_without_animal", false)
            bundle?.putBoolean("finish_without_animal", false)
            val intent = Intent(context, targetActivity)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            if (isFragment) {
                (contextObj as Fragment).startActivityForResult(intent, -1, null)
            } else {
                when (contextObj) {
                    is Activity -> {
                        contextObj.startActivityForResult(intent, -1, null)
                    }
                    is Context -> {
                        // Only a Context that is neither a Fragment nor an Activity reaches this
                        // plain start.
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
