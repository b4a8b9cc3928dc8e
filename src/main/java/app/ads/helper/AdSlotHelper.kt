/*
 * Base for an ad slot's event callbacks, whose companion holds static helpers with no shared state
 * except one preferences file. The helpers cover four areas: ad-enable checks against the
 * GroMoreSdk state store, read under its lock; device signals gathered into DeviceFlags;
 * overflow-aware long arithmetic with an OkHttp cacheability test; and theme-driven easing and
 * rotation animation. markPrivacyRead writes a flag to that preferences file, and collectSignals
 * reads it back afterwards.
 */
package app.ads.helper

import ad.config.AdConfigFactory
import adswitch.AdSwitch
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import com.fenrizo.ads.gromore.AdConfig
import com.fenrizo.ads.gromore.DeviceFlags
import com.fenrizo.ads.gromore.GroMoreSdk
import common.IdentifierHelper
import endpoints.EndpointResolver
import okhttp3.Request
import okhttp3.Response
import supply.CachingSupplier
import supply.LazyCachingSupplier
import supply.ValueSupplier
import tasks.Cancellable
import text.StringFormatter
import com.google.android.material.resources.MaterialAttributes
import ad.tracking.ChargingFullTracker
import ad.tracking.ScreenBehaviorTracker
import java.io.Serializable
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

abstract class AdSlotHelper {

    companion object {
        var sharedPreferences: SharedPreferences? = null

        /**
         * initialized, config and enabledOverride are read in one lock, so they come from the same
         * moment. Before initialization or without a config this returns false, even when
         * AdSwitch.isForced is true. Otherwise an override decides when set, config debugMode
         * decides when it is not, and forced turns false into true. Example: override null,
         * debugMode false and forced true gives true.
         */
        fun isAdsEnabled(): Boolean {
            val state = GroMoreSdk.stateStore.store
            val forced = AdSwitch.isForced()
            synchronized(state) {
                if (!state.initialized) return false
                val cfg = state.config ?: return false
                val disabled = if (state.enabledOverride != null) {
                    !state.enabledOverride!!
                } else {
                    !cfg.debugMode
                }
                return !disabled || forced
            }
        }

        /**
         * Returns 1 at the first interface that is up and whose lower-cased name passes the prefix
         * test, else 0. Interfaces that are down or unnamed are skipped, and an exception during
         * enumeration is swallowed and yields 0.
         */
        fun hasVpnInterface(): Int {
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces() ?: return 0
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    if (networkInterface != null && networkInterface.isUp) {
                        val name = networkInterface.name?.lowercase(Locale.US) ?: continue
                        if (name.startsWith("") || name.startsWith("ppp")) {
                            return 1
                        }
                    }
                }
            } catch (_: Throwable) {
            }
            return 0
        }

        /**
         * A blank id, or one starting with "YOUR_", falls through to the next candidate. Example:
         * primary "YOUR_SLOT" and secondary "123" return "123". Trimming only tests blankness, so
         * the id comes back untrimmed. With neither usable, error throws IllegalStateException
         * naming the slot.
         */
        fun resolveSlotId(primary: String?, secondary: String?, name: String?): String {
            return when {
                primary != null && primary.trim { it <= ' ' }.isNotEmpty() && !primary.startsWith("YOUR_") -> primary
                secondary != null && secondary.trim { it <= ' ' }.isNotEmpty() && !secondary.startsWith("YOUR_") -> secondary
                else -> error("$name slot id is not configured.")
            }
        }

        fun getHosts(): ArrayList<String> {
            val hosts = ArrayList<String>(3)
            hosts.add(EndpointResolver.resolve("").replace("https://", ""))
            hosts.add(EndpointResolver.resolve("").replace("https://", ""))
            hosts.add(EndpointResolver.resolve("").replace("https://", ""))
            return hosts
        }

        /**
         * Caching suppliers pass through unchanged, so repeated calls never nest wrappers. A
         * Serializable supplier is wrapped in CachingSupplier, and any other supplier becomes the
         * delegate of a new LazyCachingSupplier.
         */
        fun toSerializable(supplier: ValueSupplier): ValueSupplier {
            return if (supplier is LazyCachingSupplier || supplier is CachingSupplier) {
                supplier
            } else if (supplier is Serializable) {
                CachingSupplier(supplier)
            } else {
                val wrapper = LazyCachingSupplier()
                wrapper.delegate = supplier
                wrapper
            }
        }

        fun isNullOrCancelled(task: Cancellable?): Boolean {
            return task == null || task.isCancelled()
        }

        /**
         * Unlike isAdsEnabled, this throws instead of returning false, and AdSwitch.isForced is
         * not consulted. requireInitialized runs first, in its own lock. A second lock then reads
         * the decision: the override if set, else config debugMode, else false.
         */
        fun checkAdsEnabled() {
            val state = GroMoreSdk.stateStore.store
            synchronized(state) {
                state.requireInitialized()
            }
            val state2 = GroMoreSdk.stateStore.store
            val enabled = synchronized(state2) {
                val cfg = state2.config
                val override = state2.enabledOverride
                when {
                    override != null -> override
                    cfg != null -> cfg.debugMode
                    else -> false
                }
            }
            check(enabled) { "Ads are disabled." }
        }

        /**
         * Each probe has its own runCatching or try, so a failing probe sets only its own flag to
         * 0 while the rest are still gathered. The outer catch returns all zeros with a null id. A
         * null context makes the VPN-transport, developer, USB, SIM and privacy probes false.
         */
        @JvmStatic
        fun collectSignals(context: Context?, config: AdConfig?): DeviceFlags {
            return try {
                val appCtx = context?.applicationContext
                val shot = ScreenBehaviorTracker.instance
                // The store's media id wins. IdentifierHelper is asked only when that id is null,
                // and an exception from either gives a null id.
                val installId = try {
                    GroMoreSdk.stateStore.store.resolveMediaId(config)
                        ?: IdentifierHelper.getIdentifier(appCtx)
                } catch (_: Throwable) {
                    null
                }
                val hasVpnTransport = appCtx?.let {
                    runCatching {
                        val cm = it.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                        val net = cm?.activeNetwork
                        val caps = if (net != null) cm?.getNetworkCapabilities(net) else null
                        caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    }.getOrDefault(false)
                } ?: false
                // The interface scan runs only when the active network shows no VPN transport.
                val isVpn = if (hasVpnTransport) {
                    1
                } else {
                    hasVpnInterface()
                }
                val isDevMode = appCtx?.let {
                    runCatching {
                        Settings.Global.getInt(it.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
                    }.getOrDefault(false)
                } ?: false
                val isUsbDebug = appCtx?.let {
                    runCatching {
                        Settings.Global.getInt(it.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
                    }.getOrDefault(false)
                } ?: false
                // True when no SIM card is present
                val isSim = if (appCtx == null) {
                    false
                } else {
                    // With READ_PHONE_STATE granted, a null or empty list of active subscriptions
                    // counts as no SIM. Without the permission, SIM_STATE_ABSENT decides. A
                    // missing service in either branch gives false.
                    runCatching {
                        val granted = runCatching {
                            appCtx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        }.getOrDefault(false)
                        if (granted) {
                            val mgr = appCtx.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
                            mgr != null && mgr.activeSubscriptionInfoList.isNullOrEmpty()
                        } else {
                            val tel = appCtx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            tel != null && tel.simState == TelephonyManager.SIM_STATE_ABSENT
                        }
                    }.getOrDefault(false)
                }
                // This is the file and key that markPrivacyRead writes, so the flag is 1 only
                // after that call has stored true.
                val isPrivacy = runCatching {
                    appCtx?.applicationContext?.getSharedPreferences("gromore_ad_switch_signals", Context.MODE_PRIVATE)?.getBoolean("privacy_read", false) ?: false
                }.getOrDefault(false)
                val chargeTracker = ChargingFullTracker.instance
                // chargingState is read under the tracker's own lock. Only state 1 maps to 1; any
                // other state, or a failure, maps to 0.
                val chargingFull = try {
                    synchronized(chargeTracker.lock) {
                        if (chargeTracker.chargingState == 1) 1 else 0
                    }
                } catch (_: Throwable) {
                    0
                }
                val isScreenshot = shot.checkScreenshot(appCtx)
                val isScreenRecord = shot.checkScreenRecord(appCtx)
                // The arguments are positional, so their order has to match the DeviceFlags
                // constructor.
                DeviceFlags(
                    installId,
                    isVpn,
                    if (isDevMode) 1 else 0,
                    if (isUsbDebug) 1 else 0,
                    if (isSim) 1 else 0,
                    if (isPrivacy) 1 else 0,
                    chargingFull,
                    isScreenshot,
                    isScreenRecord
                )
            } catch (_: Throwable) {
                DeviceFlags(
                    null,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0
                )
            }
        }

        /**
         * A null context or a failing preferences lookup writes nothing. apply stores the flag
         * asynchronously, and any exception from the edit is swallowed.
         */
        @JvmStatic
        fun markPrivacyRead(context: Context?) {
            val sp = runCatching {
                context
                    ?.applicationContext
                    ?.getSharedPreferences("gromore_ad_switch_signals", Context.MODE_PRIVATE)
            }.getOrNull()
            runCatching {
                sp?.edit()?.putBoolean("privacy_read", true)?.apply()
            }
        }

        /**
         * Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE. Here left xor right is non-negative
         * while left xor result is negative, so ArithmeticException is thrown with both operands
         * in its message.
         */
        fun checkedAdd(left: Long, right: Long): Long {
            val result = left + right
            // HD, section 2-12: Overflow iff both arguments have the opposite sign of the result
            if (left xor right >= 0 && left xor result < 0) {
                throw ArithmeticException(
                    StringFormatter.appendLongAndBuild(
                        right,
                        "",
                        StringFormatter.startWithLong("overflow: checkedAdd(", left, ", ")
                    )
                )
            }
            return result
        }

        /**
         * Division truncates toward zero, so rem takes the sign of p. An exact division returns at
         * once, and q == 0 throws ArithmeticException from the division itself. Because of that
         * early return, UNNECESSARY always throws below. The mode decides whether div steps one
         * unit away from zero.
         */
        fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
            val div = p / q
            val rem = p - q * div
            if (rem == 0L) {
                return div
            }
            // signum is 1 when p and q share a sign and -1 otherwise, because the shifted xor is 0
            // or -1. Example: p = -7 and q = 2 give div -3, rem -1 and signum -1, and FLOOR steps
            // to -4.
            val signum = 1 or ((p xor q) shr (Long.SIZE_BITS - 1)).toInt()
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }

                RoundingMode.DOWN -> false
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = abs(rem)
                    // This compares the remainder with half the divisor without dividing. Example:
                    // p = 7 and q = 2 give div 3, rem 1 and a comparison of 0, which is a tie.
                    // HALF_UP gives 4, HALF_EVEN gives 4 because 3 is odd, and HALF_DOWN gives 3.
                    val cmpRemToHalfDivisor = absRem - (abs(q) - absRem) // subtracting two nonnegatives can't overflow
                    if (cmpRemToHalfDivisor == 0L) { // exactly on the half mark
                        when (mode) {
                            RoundingMode.HALF_UP -> true
                            RoundingMode.HALF_EVEN -> (1L and div) != 0L
                            else -> false
                        }
                    } else {
                        cmpRemToHalfDivisor > 0 // closer to the higher value
                    }
                }
            }
            return if (increment) {
                div + signum
            } else {
                div
            }
        }

        /**
         * Returns the greatest common divisor of `a, b`. Returns 0 if `a == 0 and b == 0`.
         */
        fun gcd(a: Long, b: Long): Long {
            // Both arguments go through AdHelper.checkNonNegative first. A zero argument returns
            // the other at once, which makes gcd(0, 0) equal 0.
            AdHelper.checkNonNegative(a, "")
            AdHelper.checkNonNegative(b, "")
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }
            // Powers of two are stripped first and restored at the end using the smaller count.
            // Example: for gcd(12, 18), a becomes 3 with two twos and b becomes 9 with one. The
            // loop sets a to 6 and then 3, with b = 3, so the result is 3 shl 1 = 6.
            val aTwos = a.countTrailingZeroBits()
            var a = a shr aTwos
            val bTwos = b.countTrailingZeroBits()
            var b = b shr bTwos
            while (a != b) { // both a, b are odd
                // The key to the binary GCD algorithm is as follows:
                // Both a and b are odd.  Assume a > b; then gcd(a - b, b) = gcd(a, b).
                // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.
                val delta = a - b // can't overflow, since a and b are nonnegative
                val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
                // equivalent to a > b ? delta : 0
                a = delta - minDeltaOrZero - minDeltaOrZero // sets a to Math.abs(a - b)
                // a is now nonnegative and even
                b += minDeltaOrZero // sets b to min(old a, b)
                a = a shr a.countTrailingZeroBits()
            }
            return a shl min(aTwos, bTwos)
        }

        /**
         * The summed leading-zero counts of each value and its complement bound the product's
         * width. Above 65 the product is returned unchecked, and below 64 it saturates. Example: a
         * = b = 2^32 sums to 62, so the result is Long.MAX_VALUE.
         */
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros =
                a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() + b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return a * b
            }
            // Adding the sign bit of a xor b makes limit Long.MAX_VALUE for equal signs and wrap
            // to Long.MIN_VALUE for opposite signs. Example: a = -2^40 and b = 2^40 give
            // Long.MIN_VALUE.
            val limit = Long.MAX_VALUE + ((a xor b) ushr (Long.SIZE_BITS - 1))
            if (leadingZeros < Long.SIZE_BITS || (b == Long.MIN_VALUE && a < 0)) {
                // overflow if:
                // - the number of leading zeros is definitely going to make it go out of bounds
                // - b is Long.MIN_VALUE and a is negative, which isn't detected by the leading zeros check
                return limit
            }
            val result = a * b
            // In the borderline range the product is verified by dividing back. When a is 0, the
            // check is skipped because the product is 0.
            if (a != 0L && result / a != b) {
                // overflow
                return limit
            }
            return result
        }

        /**
         * The first group of codes is cacheable by status alone. 302 and 307 also need max-age,
         * public, private or an Expires header, and other codes are not cacheable. no-store on the
         * request or the response overrides everything, so a 200 with no-store gives false.
         */
        fun isResponseCacheable(request: Request, response: Response): Boolean {
            val result: Boolean
            when (response.code) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_NOT_AUTHORITATIVE, HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_MULT_CHOICE, 308, HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_BAD_METHOD, HttpURLConnection.HTTP_GONE, 414, 501 -> {
                    result = true
                }

                // These codes can only be cached with the right response headers.
                HttpURLConnection.HTTP_MOVED_TEMP, 307 -> {
                    val hasExpires = response.header("Expires") != null
                    result = (response.cacheControl.maxAgeSeconds != -1 || response.cacheControl.isPublic || response.cacheControl.isPrivate || hasExpires)
                }

                else -> {
                    result = false
                }
            }

            return result && !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        /**
         * Only a decimal integer value is returned. An unresolved attribute, or any other type
         * such as a hex integer, gives defaultValue.
         */
        fun getThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
            val typedValue = MaterialAttributes.resolve(context, attr)
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
                typedValue.data
            } else {
                defaultValue
            }
        }

        /**
         * Example: "cubic-bezier(0.4,0,0.2,1)" with prefix "cubic-bezier" is true.
         */
        fun isFunctionCall(string: String, prefix: String): Boolean {
            return string.startsWith("$prefix(") && string.endsWith(")")
        }

        /**
         * Non-numeric text throws NumberFormatException, and values outside 0 to 1 inclusive throw
         * IllegalArgumentException.
         */
        fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            val controlPoint = controlPoints[index].toFloat()
            require(!(controlPoint < 0 || controlPoint > 1)) {
                "Motion easing control point value must be between 0 and 1; instead got: $controlPoint"
            }
            return controlPoint
        }

        /**
         * A missing attribute gives defaultInterpolator, and a value that is not a string throws.
         * A string in neither cubic-bezier(...) nor path(...) form is loaded as an interpolator
         * resource by its resource id.
         */
        fun resolveMotionInterpolator(
            context: Context,
            attr: Int,
            defaultInterpolator: Interpolator
        ): TimeInterpolator {
            val typedValue = TypedValue()
            if (!context.theme.resolveAttribute(attr, typedValue, true)) {
                return defaultInterpolator
            }
            require(typedValue.type == TypedValue.TYPE_STRING) {
                "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
            }
            // Check Material easing attribute
            val easing = "${typedValue.string}"
            return if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(
                    easing,
                    "path"
                )
            ) {
                AnimationUtils.loadInterpolator(context, typedValue.resourceId)
            } else {
                // For custom Material easing, we parse out the specific type and then build the curve.
                val interpolator: Interpolator
                if (isFunctionCall(easing, "cubic-bezier")) {
                    // Extract the specific bezier control points
                    val bezierParams = easing.substring("cubic-bezier".length + 1, easing.length - 1)
                    val controlPoints = bezierParams.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    require(controlPoints.size == 4) {
                        "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}"
                    }
                    // Extract the control points for building the curve.
                    interpolator = PathInterpolatorCompat.create(
                        parseControlPoint(controlPoints, 0),
                        parseControlPoint(controlPoints, 1),
                        parseControlPoint(controlPoints, 2),
                        parseControlPoint(controlPoints, 3)
                    )
                } else if (isFunctionCall(easing, "path")) {
                    // After stripping "path(" and ")", the rest is parsed as SVG path data. A null
                    // result throws NullPointerException through the non-null assertion.
                    interpolator =
                        PathInterpolatorCompat.create(
                            PathParser.createPathFromPathData(
                                easing.substring("path".length + 1, easing.length - 1)
                            )!!
                        )
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $easing")
                }
                interpolator
            }
        }

        /**
         * The animation starts from a fixed angle, not the current rotation. Expanding turns 0 to
         * 180 degrees and collapsing turns 180 back to 0, over 250 ms at constant speed.
         */
        @JvmStatic
        fun animateRotation(view: ImageView, isExpanded: Boolean) {
            val from = if (isExpanded) 0f else 180f
            val to = if (isExpanded) 180f else 0f

            val animator = ObjectAnimator.ofFloat(view, "rotation", from, to)
            animator.duration = 250
            animator.interpolator = LinearInterpolator()
            animator.start()
        }
    }

    /**
     * Every subclass must handle failure, close, show and skip. The other events default to doing
     * nothing.
     */
    abstract fun onAdFailed(adFactory: AdConfigFactory)

    open fun onAdCached() {}

    abstract fun onAdClosed()

    abstract fun onAdShown()

    open fun onResume() {}

    open fun onAdLoaded() {}

    open fun onAdClicked() {}

    open fun onRewardArrived() {}

    abstract fun onAdSkipped()

    open fun onRewardVerify(rewardAmount: Int, rewardName: String?, verified: Boolean) {}

}
