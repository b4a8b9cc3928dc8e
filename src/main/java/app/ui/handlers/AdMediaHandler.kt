/*
 * Gathers several callback and engine contracts into one open class whose constructor mode drives
 * what the color getters return: mode 1 gives one value and any other mode gives another. Image
 * requests reach Glide only after AdLogger.isContextValid accepts the context, and the
 * PictureSelector engine overrides forward to those same loaders. The ad video callbacks and the
 * lifecycle-style hooks do nothing here, and subclasses can override them. The companion holds a
 * shared instance slot and helpers that turn OkHttp protocols into a length-prefixed byte list.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import app.theme.LogPrinter
import app.theme.ThemeColors
import callbacks.ActivityCallback
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import com.fenrizo.ads.gromore.ActivationTracker
import events.EventListener
import hooks.ActivityHook
import okhttp3.Protocol
import okio.Buffer
import util.AdLogger
import java.util.logging.Level

open class AdMediaHandler(val mode: Int) : ThemeColors, LogPrinter, NativeExpressMediaListener, ActivityHook, EventListener,
    ActivityCallback, ImageEngine {

    companion object {
        @Volatile
        var instance: AdMediaHandler? = null

        /**
         * Drops HTTP/1.0 by identity and keeps the order of the rest, using each protocol's
         * identifier string. For example, [HTTP_1_0, HTTP_1_1, HTTP_2] becomes ["http/1.1", "h2"].
         */
        fun toProtocolNames(protocols: List<Protocol>): List<String> =
            protocols.filter { it !== Protocol.HTTP_1_0 }.map { it.toString() }

        /** 每个协议名按“长度字节 + UTF-8 内容”依次写入 */
        fun encodeProtocols(protocols: List<Protocol>) = Buffer().apply {
            // Worked case: ["http/1.1", "h2"] encodes to 8, "http/1.1", 2, "h2", which is 13
            // bytes. Here it.length counts chars, and that equals the UTF-8 byte count for these
            // ASCII names.
            toProtocolNames(protocols).forEach {
                writeByte(it.length)
                writeUtf8(it)
            }
        }.readByteArray()

        /**
         * The literal is the receiver, so a missing property yields false rather than an
         * exception. Android's runtime reports "Dalvik" here.
         */
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
    }

    open fun onCreate() {}

    open fun onProgress(progress: Int, completed: Boolean) {}

    open fun onResultChanged(result: Boolean, errorCode: Int, invalidSignals: String?, invalidSdkIds: Int, error: String?) {}

    open fun onBind() {
        when (mode) {
            1 -> {
            }

            0 -> {
            }
        }
    }

    open fun onDetach() {}

    open fun onLoaded(tracker: ActivationTracker) {}

    open fun onClose() {}

    /**
     * Every color getter follows the same rule. Only mode 1 takes the first branch, and mode 0 or
     * any other value falls to else, so mode 1 gives 46 and mode 0 gives 37 here.
     */
    override fun getPrimaryColor(): Int = when (mode) {
        1 -> 46
        else -> 37
    }

    override fun getSecondaryColor(): Int = when (mode) {
        1 -> 43
        else -> 34
    }

    override fun getSurfaceColor(): Int = when (mode) {
        1 -> 41
        else -> 32
    }

    override fun getBackgroundColor(): Int = when (mode) {
        1 -> 45
        else -> 36
    }

    /**
     * Both log overloads write to standard output. This one prints the stack trace to the same
     * stream, so it appears right after its message.
     */
    override fun log(level: Level, message: String, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    override fun log(level: Level, message: String) {
        println("[$level] $message")
    }

    override fun onActivityReady(activity: Activity) {}

    override fun getTextColor(): Int = when (mode) {
        1 -> 44
        else -> 35
    }

    override fun onActivityAction(activity: Activity, requestCode: Int, action: String, enforceVisibility: Boolean) {}

    override fun getDividerColor(): Int = when (mode) {
        1 -> 42
        else -> 33
    }

    /**
     * Returns before Glide.with is called when the context check fails, so no request starts.
     * Otherwise it decodes at 200×200 px and center-crops to fill that box.
     */
    fun loadSizedImage(imageView: ImageView, context: Context, url: String) {
        if (!AdLogger.isContextValid(context)) return
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    /**
     * Same guard as loadSizedImage. The caller picks the decode size, and no crop is applied.
     */
    fun loadImageWithSize(context: Context, imageView: ImageView, url: String, width: Int, height: Int) {
        if (!AdLogger.isContextValid(context)) return
        Glide.with(context)
            .load(url)
            .override(width, height)
            .into(imageView)
    }

    /**
     * Overrides in an open class stay open, so a subclass can replace any of these no-op video
     * callbacks.
     */
    override fun onVideoCached(adView: NativeExpressADView?) {

    }

    override fun onVideoComplete(adView: NativeExpressADView?) {
    }

    override fun onVideoError(adView: NativeExpressADView?, error: AdError?) {
    }

    override fun onVideoInit(adView: NativeExpressADView?) {
    }

    override fun onVideoLoading(adView: NativeExpressADView?) {
    }

    override fun onVideoPageClose(adView: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(adView: NativeExpressADView?) {
    }

    override fun onVideoPause(adView: NativeExpressADView?) {
    }

    override fun onVideoReady(adView: NativeExpressADView?, duration: Long) {
    }

    override fun onVideoStart(adView: NativeExpressADView?) {
    }

    /**
     * Loads without override or crop, so Glide picks the size from the target view.
     */
    fun loadImage(imageView: ImageView, context: Context, url: String) {
        if (!AdLogger.isContextValid(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    open fun onReset() {}

    open fun onFinish() {
        when (mode) {
            1 -> {
            }

            0 -> {
            }
        }
    }

    open fun onRefresh() {}

    open fun onSelect(index: Int) {}

    open fun onMessage(what: Int, data: String?) {
        when (mode) {
            1 -> {
            }

            0 -> {
            }
        }
    }

    open fun onLayout() {
        when (mode) {
            1 -> {
            }

            0 -> {
            }
        }
    }

    // PictureSelector's image engine (the Mine avatar picker) over the Glide loads above.
    override fun loadImage(context: Context, url: String, imageView: ImageView) = loadImage(imageView, context, url)

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) =
        loadImageWithSize(context, imageView, url, maxWidth, maxHeight)

    /**
     * The album cover and grid thumbnails both use the fixed 200×200 center-crop load.
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadSizedImage(imageView, context, url)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadSizedImage(imageView, context, url)

    /**
     * Pausing or resuming acts on the RequestManager for the given context, so it affects every
     * Glide load tied to that context.
     */
    override fun pauseRequests(context: Context) = Glide.with(context).pauseRequests()

    override fun resumeRequests(context: Context) = Glide.with(context).resumeRequests()
}
