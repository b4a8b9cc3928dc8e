/*
 * Collects static helpers for the ad and media code: failure reporting for ad callbacks, MD5 hex
 * digests, gated debug logging, image sample-size and EXIF rotation math, JPEG saving,
 * bottom-sheet dialogs and a full-screen ad load guarded by a five-second main-thread timer. State
 * is shared through the companion. debugEnabled gates logDebug and logError, and appContext is
 * filled lazily, with getContext calling initAppContext while it is still null. Ad failures pass
 * from onFailCallback into reportRewardCallback, which logs through AdLog. The dialog helpers
 * build a DialogBuilder with fixed defaults, let an initializer adjust it, then show it on the
 * activity.
 */
package app.ads.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import ads.AdLog
import ads.AdSlot
import ads.LoadCallback
import com.fenrizo.ads.gromore.AdSwitchRequest
import com.fenrizo.ads.gromore.AppConfig
import core.StatusSource
import dialog.ConfirmDialogInit
import dialog.DialogBuilder
import event.AdEvent
import app.ui.MultiHandler
import logging.LogUtil
import manager.AdManager
import media.MediaPaths
import task.CallbackRunnable
import timeout.TimeOutHolder
import util.IoUtil
import util.SpUtil
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply a status code, a message and a way to accept an AppConfig; the rest lives in
 * the companion so Java code can call it statically.
 */
abstract class AdHelper : StatusSource {
    abstract var code: Int
    abstract val msg: String
    abstract fun setAdData(data: AppConfig)

    /** A sign-in step's answer, for the helper that asked for it; the ad callbacks ignore it. */
    open fun onSuccess(response: network.Response) {}

    companion object {
        @JvmField
        @Volatile
        var appContext: Context? = null

        /**
         * While false, logDebug and logError return at once, so their arguments are never joined
         * into a string.
         */
        @JvmField
        var debugEnabled: Boolean = false

        /**
         * 广告出错回调
         */
        @JvmStatic
        fun onFailCallback(
            mulHandler: MultiHandler?,//回调
            slot: AdSlot?,//广告
            data: AdSwitchRequest?,//配置
            code: Int,//状态码
            message: String?
        ) {
            // Nothing happens unless AdChecks.isActive accepts data; then the trimmed message is
            // logged, AdEvent(6) goes to the slot if there is one, and data.complete() is called
            // last.
            if (AdChecks.isActive(data)) {
                val debugMsg = "onError code=$code, message=${trimOrEmpty(message)}"
                reportRewardCallback(mulHandler, debugMsg)
                val config = AdEvent(6)
                slot?.dispatch(config)
                data!!.complete()
            }
        }

        /** The MD5 of [bytes] in hex, as Java callers name it. */
        @JvmStatic
        fun md5Hex(bytes: ByteArray): String = bytes.md5ToString()

        fun ByteArray.md5ToString(): String {
            val digest: ByteArray
            val sb: StringBuilder
            try {
                // Java platforms must provide MD5, so the NoSuchAlgorithmException branch only
                // rethrows as an unchecked error.
                val instance: MessageDigest = MessageDigest.getInstance("MD5")//获取md5加密对象
                instance.reset()
                instance.update(this)
                digest = instance.digest()
                sb = StringBuilder()
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
            try {
                for (b in digest) {
                    // Masking with 0xff keeps bytes above 127 positive: byte -1 becomes 255 and
                    // hex "ff", not a sign-extended "ffffffff".
                    val i = b.toInt() and 0xff //byte类型数据转化为int类型
                    val hexString: String = Integer.toHexString(i)
                    // Integer.toHexString gives one digit below 16, so 10 becomes "a" and is
                    // padded to "0a"; every byte adds two characters, and a 16-byte digest yields
                    // 32 lowercase hex characters.
                    if (hexString.length == 1) {
                        //如果是十六进制的一位,则前面加上一个零
                        sb.append("0")
                    }
                    sb.append(hexString)
                    sb.append("")
                }
            } catch (e: Exception) {
            }
            return sb.toString()
        }

        //自定义格式化输出log
        @JvmStatic
        fun logDebug(fmt: String, vararg args: Any?) {
            if (!debugEnabled) return
            // The tag is "oauth_" plus fmt, and the message holds only the joined args, since fmt
            // is not used as a format string: logDebug("load", 3, null, "ok") logs "3|ok" under
            // "oauth_load".
            Log.d("oauth_$fmt", joinArgs(fmt, args))
        }

        @JvmStatic
        fun logException(ex: Throwable?) {
            // With "oauth_" as fmt the tag becomes "oauth_oauth_" and the message is ex's stack
            // trace; a null ex is skipped by joinArgs, leaving an empty message.
            logError("oauth_", ex)
        }

        /**
         * 检查数值非负
         * @param value
         * @param message
         */
        @JvmStatic
        fun checkNonNegative(value: Long, message: String?) {
            // Zero passes; for -5 with message "delay" the text reads "delay (-5) must be >= 0".
            if (value < 0L) throw IllegalArgumentException("$message ($value) must be >= 0")
        }

        @JvmStatic
        fun isNotEmpty(str: String?) = !TextUtils.isEmpty(str)

        /**
         * 用于计算合适的采样率
         */
        @JvmStatic
        fun calculateSampleSize(width: Int, height: Int): Int {
            var originWidth = width
            var originHeight = height
            // Odd dimensions are rounded up to even first, so 1081x1921 is treated as 1082x1922.
            if (originWidth % 2 == 1) {
                originWidth++
            }
            if (originHeight % 2 == 1) {
                originHeight++
            }
            val longSide = max(originWidth, originHeight)
            val shortSide = min(originWidth, originHeight)
            val scale = shortSide.toFloat()
            val min = scale / longSide
            // min is the short-to-long ratio. For 3000x4000 the ratio is 0.75, and this branch
            // gives 2 because 4000 is below 4990. For 1080x1920 the ratio is exactly 0.5625, so it
            // falls to the next branch, where 1920 / 1280 gives 1.
            return if (min <= 1 && min > 0.5625) {
                if (longSide < 1664) 1
                else if (longSide < 4990) 2
                else if (longSide > 4990 && longSide < 10240) 4
                else longSide / 1280
            } else if (min <= 0.5625 && min > 0.5) {
                // 压缩到1280
                val sample = longSide / 1280
                // Integer division gives 0 when the long side is under 1280, so the result is
                // floored at 1.
                if (sample != 0) sample else 1
            } else {
                // Narrower images divide the long side by 1280 / ratio and round up. For 1000x3000
                // the ratio is about 0.333, so 3000 / 3840 rounds up to 1. A zero side makes the
                // ratio 0 or NaN, and the result 0.
                ceil(longSide / (1280.0 / min)).toInt()
            }
        }

        @JvmStatic
        fun logError(fmt: String, vararg args: Any?) {
            // Same gating and tag rule as logDebug, logged at error level.
            if (!debugEnabled) return
            //params格式化
            Log.e("oauth_$fmt", joinArgs(fmt, args))
        }

        @JvmStatic
        fun reportRewardCallback(mulHandler: MultiHandler?, message: String?) {
            // secondary must be an AppConfig or null, or this cast throws; a null handler or
            // config leaves codeId empty.
            val adConfig = mulHandler?.secondary as AppConfig?
            val callbackMessage = buildString {
                append("reward callback: ")
                append(trimOrEmpty(message))
                append(", codeId=")
                append(trimOrEmpty(adConfig?.appId))
            }
            // The message is built even when AdLog is disabled; only the Logcat write is skipped.
            if (AdLog.isEnabled()) {
                Log.d(AdLog.format("AdCallback"), AdLog.format(callbackMessage))
            }
        }

        /**
         * 转换arg数组 为字符串
         * @param label
         * @param args
         * @return
         */
        @JvmStatic
        fun joinArgs(label: String, args: Array<out Any?>): String {
            try {
                if (args.isEmpty()) return ""
                val stringBuffers = StringBuffer()
                val length = args.size
                for (i in 0 until length) {
                    // Nulls are skipped, but the separator depends on the index rather than on
                    // text already added, so [null, "a"] yields "|a".
                    val arg = args[i] ?: continue
                    if (i != 0) stringBuffers.append("|")
                    try {
                        // Throwables contribute their full stack trace; an argument whose toString
                        // throws is left out.
                        stringBuffers.append(if (arg is Throwable) Log.getStackTraceString(arg) else arg.toString())
                    } catch (e: Exception) {
                    }
                }
                return stringBuffers.toString()
            } catch (t: Throwable) {
                Log.e(label, "converArrayToString t: $t")
                return "converArrayToString null"
            }
        }

        @JvmStatic
        fun getContext(): Context? {
            // When appContext is still null, initAppContext falls back to AppHolder.context; the
            // result can still be null if that is unset too.
            if (appContext == null) initAppContext(null)
            return appContext
        }

        /**
         * 统计字符串中的格式化占位符数量
         */
        @JvmStatic
        fun countFormatSpecifiers(text: String): Int {
            // Counts runs that start at % and reach a digit before the next %: "%1$s and %2$d"
            // counts 2, while "%s" counts 0 because it has no digit.
            val pattern = Pattern.compile("%[^%]*\\d")
            val matcher = pattern.matcher(text)
            var count = 0
            while (matcher.find()) count++
            return count
        }

        @JvmStatic
        fun FragmentActivity.loadAdWithTimeout() {
            val success = androidx.room.AppFactory(11)
            val request = AdManager.request
            val config = AppConfig()
            // onSuccess runs directly when the page cannot take callbacks, and otherwise through
            // the finish runnable.
            val onSuccess = androidx.constraintlayout.helper.widget.AppTask(success, 6)
            val handler = MultiHandler(config)
            val outerHandler = MultiHandler(handler)

            // 检查页面状态，确保可以接收回调
            val canReceiveCallback = !isFinishing && !isDestroyed
            // The loader is built before the page check but only asked to load when the page is
            // still alive.
            val loader = androidx.media3.exoplayer.analytics.FullScreenAdLoader(2, request, this, outerHandler)

            if (canReceiveCallback) {
                val finish = CallbackRunnable(onSuccess)
                val holder = TimeOutHolder()
                // executed, holder and finish go to both the delayed task and the LoadCallback, so
                // the timer and the load result share one flag and one holder.
                val executed = AtomicBoolean(false)

                // 5秒超时任务，提交到主线程
                val delayMsTask = androidx.media3.common.util.AdTask(10, executed, holder, finish)
                val currentHandler = Handler(Looper.getMainLooper())
                currentHandler.postDelayed(delayMsTask, Math.max(0L, 5000L))
                val removeCallback = androidx.media3.exoplayer.analytics.HandlerTask(currentHandler, delayMsTask, 26)

                try {
                    // load can return after the timer has fired, so the holder is stored first and
                    // then checked for isTimeout before releasing.
                    val adHolder = loader.load(LoadCallback(executed, removeCallback, holder, finish))

                    // 保存广告持有者引用，用于后续手动释放
                    holder.adHolder = adHolder

                    // 如果已经超时，直接释放资源
                    if (holder.isTimeout && !adHolder.isReleased) {
                        adHolder.release()
                    }
                } catch (e: Throwable) {
                    // 加载出错，立即取消超时并释放资源
                    removeCallback.run()
                    // Released through the TimeOutHolder helper, because adHolder is never
                    // assigned when load throws.
                    TimeOutHolder.releaseAdHolder(holder)
                    finish.run()
                }
            } else {
                // 页面已销毁或正在销毁，直接执行回调
                onSuccess.run()
            }
        }

        /**
         * 通过uri加载获取图片角度
         */
        @JvmStatic
        fun Context?.getBitmapDegree(path: String?): Int {
            // 根据图片的filepath获取到一个ExifInterface的对象
            var degree = 0
            var exifInterface: ExifInterface? = null
            var inputStream: InputStream? = null
            try {
                val isContentUri = MediaPaths.isContentUri(path)
                if (isContentUri) {
                    // Content URIs are read through a stream from SpUtil, and other paths by file
                    // name. Any failure, including a null path, is printed and leaves degree at 0.
                    inputStream = SpUtil.openInputStream(this, Uri.parse(path))
                    exifInterface = ExifInterface(inputStream!!)
                } else {
                    exifInterface = ExifInterface(path!!)
                }
                // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Only the three plain rotations map to degrees; mirrored or transposed
                // orientations, and a missing tag read as ORIENTATION_NORMAL, give 0.
                degree = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                IoUtil.closeQuietly(inputStream)
            }
            return degree
        }

        @JvmStatic
        fun trimOrEmpty(input: String?): String = input?.trim().orEmpty()

        @JvmStatic
        fun Bitmap.saveBitmapAsJpeg(fos: FileOutputStream) {
            val output = ByteArrayOutputStream()
            try {
                // The bitmap is encoded straight into fos at JPEG quality 60; this method closes
                // fos, so the caller must not write to it afterwards.
                this.compress(Bitmap.CompressFormat.JPEG, 60, fos)
                val byteArray = output.toByteArray()
                fos.write(byteArray)
                fos.flush() // 刷新流
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                IoUtil.closeQuietly(fos)
                IoUtil.closeQuietly(output)
            }
        }

        @JvmStatic
        fun buildBottomSheet(
            dialog: (DialogBuilder) -> Any?
        ): DialogBuilder {
            // Defaults are set before the initializer runs, so it can override any of them; the
            // builder is returned unshown.
            val builder = DialogBuilder()
            builder.cornerRadius = 10f
            builder.heightRatio = 1.0f
            builder.maxHeightRatio = 0.2f
            builder.heightMaxRatio = 0.8f
            builder.enterAnim = true
            builder.exitAnim = true
            builder.dialogTag = "${System.currentTimeMillis()}"
            dialog.invoke(builder)
            return builder
        }

        @JvmStatic
        fun initAppContext(context: Context?) {
            // Locking on the class makes the check-and-set atomic; once appContext is non-null,
            // later calls change nothing, whatever context they pass.
            synchronized(AdHelper::class.java) {
                if (appContext == null) {
                    if (context != null) {
                        // Storing the application context rather than the given one keeps the
                        // static field from holding an Activity alive.
                        appContext = context.applicationContext
                        return
                    }
                    if (AppHolder.context != null) {
                        try {
                            appContext = AppHolder.context
                            return
                        } catch (e: Throwable) {
                            return
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun FragmentActivity.showConfirmDialog(
            resId: Int,
            title: String?,
            tvContent: String,
            successAction: () -> Unit
        ) {
            // ConfirmDialogInit gets the title, content, two fixed button labels and
            // successAction, and fills the builder before show(this).
            buildBottomSheet(
                ConfirmDialogInit(resId, title, tvContent, "\u53d6\u6d88", "\u786e\u5b9a", successAction)
            ).show(this)
        }

        // Kotlin callers name the page as the first argument, AdHelper.x(activity, ...): these hand
        // it on to the extensions above and below.
        @JvmName("loadAdWithTimeoutOn")
        fun loadAdWithTimeout(activity: FragmentActivity) = activity.loadAdWithTimeout()

        /**
         * Wrapping successAction lets a lambda of any return type fit the Unit-typed parameter;
         * its result is dropped.
         */
        @JvmName("showConfirmDialogOn")
        fun showConfirmDialog(activity: FragmentActivity, resId: Int, title: String?, tvContent: String, successAction: () -> Any?) =
            activity.showConfirmDialog(resId, title, tvContent) { successAction() }

        @JvmName("showRingtoneDialogOn")
        fun showRingtoneDialog(activity: FragmentActivity, onPhoneRingtone: () -> Any?, onAlarmRingtone: () -> Any?, onCancel: () -> Any?) =
            activity.showRingtoneDialog({ onPhoneRingtone() }, { onAlarmRingtone() }, { onCancel() })

        @JvmStatic
        fun FragmentActivity.showRingtoneDialog(
            onPhoneRingtone: () -> Unit,//来电铃声
            onAlarmRingtone: () -> Unit,//闹钟铃声
            onCancel: () -> Unit
        ) {
            // Invoked on the builder with the three actions; unlike buildBottomSheet this setup
            // uses heightMaxRatio 1.0 and layoutMode 1.
            val initView = androidx.room.support.DialogSetup(1, onPhoneRingtone, onAlarmRingtone, onCancel)
            val dialog = DialogBuilder()
            dialog.cornerRadius = 10f
            dialog.heightRatio = 1.0f
            dialog.maxHeightRatio = 0.2f
            dialog.heightMaxRatio = 1.0f
            dialog.layoutMode = 1
            dialog.enterAnim = true
            dialog.exitAnim = true
            dialog.dialogTag = "${System.currentTimeMillis()}"
            initView.invoke(dialog)
            val shownDialog = dialog.dialog
            // Shown only when the builder has no dialog yet or it is not showing; a failing show
            // is logged by LogUtil, not rethrown.
            if (shownDialog == null || !shownDialog.isShowing) {
                runCatching {
                    dialog.show(supportFragmentManager, dialog.dialogTag)
                }.exceptionOrNull()?.let {
                    LogUtil.error("show dialog failed:", "BaseBottomSheetDialog", it)
                }
            }
        }
    }

}
