/*
 * Holds several unrelated roles in one class. The integer kind fixed by the chosen constructor
 * decides what the untyped fields target, host, owner and extra contain, and which methods make
 * sense to call. A kind-7 instance collects permission names; its requestPermissions checks them
 * against the parsed manifest in debuggable builds, appends the older permissions that newer ones
 * rely on for older Android releases, and then either reports an immediate grant or hands the list
 * to PermissionRequester. A kind-0 instance is the PermissionResultCallback for such a request,
 * and the lazily created kind-2 singleton tracks the current and one queued BarRecord with a lock
 * object and a main-looper Handler. Kind 1 drives the ad SDK start in startAds, while
 * reportStatus, buildStatus and putValue serve the ad-source and value-collector kinds.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.Fragment

import util.SpUtil

import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.byazt.zh.or
import com.fenrizo.ads.gromore.ActivationTracker
import ad.config.AdConfigFactory
import com.fenrizo.ads.gromore.ActivationManager
import com.fenrizo.ads.gromore.FeedbackCallback
import com.fenrizo.ads.gromore.GroMoreLog
import com.fenrizo.ads.gromore.GroMoreSdk
import com.fenrizo.ads.gromore.ReadyListener
import com.fenrizo.ads.gromore.SdkInitializer
import com.fenrizo.ads.gromore.StartOptions

import java.util.ArrayList
import java.util.LinkedHashMap

import transientbar.BarCallback
import transientbar.BarRecord
import transientbar.TimeoutCallback
import transientbar.TransientBar

import adsdk.SdkConfig
import adsdk.SdkEnv
import adsdk.SdkHolder

import adinit.InitCallback
import adloader.AdLoader
import adsource.AdSource
import adstart.StartListener
import permissionkit.ApplicationEntry
import convert.ValueConverter
import events.StatusDispatcher
import helper.PermissionInterceptor
import app.ui.handlers.ToastHelper
import permissionkit.ManifestInfo
import listener.AdListenerBase

import permissionkit.PermissionResultCallback
import permissionkit.ActivityEntry
import permissionkit.FragmentStarter
import permissionkit.PermissionEntry
import permissionkit.PermissionGrants
import permissionkit.PermissionHelper
import permissionkit.PermissionRequester
import permissionkit.PermissionSupport
import permissionkit.ServiceEntry

/**
 * Each cast inside a method assumes the instance was built with the constructor for that role;
 * calling a method on the wrong kind fails with a ClassCastException, or with a
 * NullPointerException where a field was never set.
 */
class PermissionRequest : PermissionResultCallback {
    /**
     * Role selector: 0 fragment permission callback, 1 ad start, 3 ad source, 4 ad loader, 5 web
     * view strings, 6 value collector, 7 permission builder. Any other value passed to the Int
     * constructor, such as 2 for the singleton, gets the lock-and-Handler setup.
     */
    @JvmField
    val kind: Int
    /**
     * The only val among the payload fields, so each constructor must assign it exactly once. It
     * is the permission list for kind 7, the lock object for the Handler kinds, the optional
     * denial lambda for kind 0, the SdkInitializer for kind 1, and the source or loader for kinds
     * 3 and 4; host likewise holds the Context, Handler, grant lambda or config factory depending
     * on kind.
     */
    @JvmField
    val target: Any?
    @JvmField
    var host: Any? = null
    /**
     * Kind 0 keeps its Fragment here, kind 7 its PermissionInterceptor (set lazily), kind 2 the
     * BarRecord currently shown (null when none), kind 1 the ActivationManager, and kinds 3 and 4
     * their listener or interceptor.
     */
    @JvmField
    var owner: Any? = null
    /**
     * Kind 0 keeps the denial message here, kind 1 its StartOptions, kind 2 the single queued
     * BarRecord that flushPending promotes, and kind 7 the debuggable flag cached on the first
     * requestPermissions call.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 6 gets two ordered maps and two lists. Every other kind gets a plain Object, used by
     * resume and pause as the synchronized monitor, and a main-looper Handler built with
     * TimeoutCallback(this), on which scheduleTimeout posts and from which pause removes timeout
     * messages.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                target = LinkedHashMap<Any?, Any?>()
                host = LinkedHashMap<Any?, Any?>()
                owner = ArrayList<Any?>()
                extra = ArrayList<Any?>()
            }

            else -> {
                target = Any()
                host = Handler(Looper.getMainLooper(), TimeoutCallback(this))
            }
        }
    }

    /**
     * Permission builder: requestPermissions resolves host to an Activity, and target starts as an
     * empty list that addAllUnique fills.
     */
    constructor(context: Context?) {
        kind = 7
        target = ArrayList<String>()
        host = context
    }

    /**
     * Result callback for a fragment's request. onDenied may be null and runs on any recoverable
     * denial, onGranted runs only when every permission is granted, and extra is the fixed message
     * toasted on a recoverable denial.
     */
    constructor(onDenied: (() -> Unit)?, fragment: Fragment?, onGranted: () -> Unit) {
        kind = 0
        target = onDenied
        owner = fragment
        extra = "权限被拒绝，无法选择头像"
        host = onGranted
    }

    constructor(activity: WebViewActivity?, extra: String?, target: String?, host: String?) {
        kind = 5
        this.owner = activity
        this.extra = extra
        this.target = target
        this.host = host
    }

    /**
     * Kind 1 for startAds: target is the initializer used as the monitor for all start
     * bookkeeping, and extra gets fresh StartOptions that are applied whenever the SDK is not
     * already waiting.
     */
    constructor(initializer: SdkInitializer?, loader: AdConfigFactory?, manager: ActivationManager?) {
        kind = 1
        target = initializer
        host = loader
        owner = manager
        extra = StartOptions()
    }

    constructor(source: AdSource?) {
        kind = 3
        // reportStatus logs only when this listener is present, and this constructor always sets
        // it.
        owner = AdListenerBase(3)
        target = source
    }

    constructor(loader: AdLoader?) {
        kind = 4
        owner = PermissionInterceptor(4)
        target = loader
    }

    /**
     * Every kind dispatches the status through the controller's dispatcher. Kind 3 additionally
     * logs the change after dispatching, provided owner still holds its AdListenerBase.
     */
    fun reportStatus(status: ActivationTracker) {
        when (kind) {
            3 -> {
                val hookParams = owner as AdListenerBase?
                (GroMoreSdk.controller.dispatcher as StatusDispatcher).dispatch(status)
                if (hookParams != null) {
                    GroMoreLog.log("onStatusChanged")
                }
            }

            else -> {
                (GroMoreSdk.controller.dispatcher as StatusDispatcher).dispatch(status)
            }
        }
    }

    /**
     * Only the first argument to createStatus depends on kind: 5 for kind 3 and 2 for all others.
     * Code and message pass through unchanged, so kind 3 with (404, msg) builds createStatus(5,
     * 404, msg).
     */
    fun buildStatus(code: Int, message: String?): ActivationTracker {
        return when (kind) {
            3 -> GroMoreSdk.createStatus(5, code, message)
            else -> GroMoreSdk.createStatus(2, code, message)
        }
    }

    /**
     * Appends in input order, skipping names already present. Each check runs against the growing
     * list, so repeats inside the input are dropped too: target [CAMERA] plus [CAMERA,
     * RECORD_AUDIO, RECORD_AUDIO] gives [CAMERA, RECORD_AUDIO].
     */
    fun addAllUnique(list: List<String>) {
        if (list.isEmpty()) return
        list.forEach { element ->
            val permissions = target as ArrayList<String>
            if (PermissionHelper.containsPermission(permissions, element)) return@forEach
            permissions.add(element)
        }
    }

    /**
     * Returns false without touching any message when the record's callback.get() yields null.
     * Otherwise it cancels the record's pending timeout on this Handler, posts message code 1 with
     * the result to TransientBar's shared handler, and returns true.
     */
    fun dispatchResult(
        request: BarRecord, result: Int
    ): Boolean = (request.callback.get() as BarCallback?)?.let { callback ->
        (this.host as Handler).removeCallbacksAndMessages(request)
        // arg1 carries the result and obj the callback's bar; the target is TransientBar.handler,
        // not the Handler held in host.
        TransientBar.handler.sendMessage(TransientBar.handler.obtainMessage(1, result, 0, callback.bar))
        true
    } ?: false

    /**
     * Promotes the single queued record in extra to current in owner and empties the queue slot. A
     * record whose callback still resolves is announced with message code 0; an empty queue
     * returns at once and leaves owner untouched.
     */
    fun flushPending() {
        val next = (extra as BarRecord?) ?: return
        owner = next
        extra = null
        val activation = next.callback.get() as BarCallback?
        if (activation != null) {
            val dispatcher = TransientBar.handler
            dispatcher.sendMessage(dispatcher.obtainMessage(0, activation.bar))
        } else {
            // The queued record's callback is gone, so no record becomes current and both slots
            // are now empty.
            owner = null
        }
    }

    /**
     * Kind-6 only: stores the converted value under key, replacing an existing entry while keeping
     * its original insertion position. When ValueConverter.convert returns null, nothing is stored
     * and an earlier value for that key stays.
     */
    fun putValue(key: String?, value: String?) {
        val values = this.target as LinkedHashMap<String?, String>?
        val converted = ValueConverter.convert(value)
        if (values != null && converted != null) {
            values[key] = converted
        }
    }

    /**
     * Runs every step on the caller's thread. It resolves the Activity, runs the debug-only checks
     * on the caller's list, appends legacy counterparts, and then either calls listener.onGranted
     * directly or starts a real request. A failed precondition throws in debuggable builds and in
     * release returns silently without calling the listener.
     */
    fun requestPermissions(listener: PermissionResultCallback) {
        // A kind-7 instance built with a null Context ends here, and listener hears nothing.
        val ctx: Context = this.host as Context? ?: return
        // Instances without their own interceptor share one PermissionInterceptor(10), created on
        // first use and kept in the companion for the life of the process.
        if ((this.owner as PermissionInterceptor?) == null) {
            if (sharedPool == null) {
                sharedPool = PermissionInterceptor(10)
            }
            this.owner = sharedPool
        }
        val scope = this.owner as PermissionInterceptor
        // Works on a copy so the legacy permissions appended below never reach target, and a
        // repeated call starts again from the caller's list.
        val permissions = ArrayList(this.target as ArrayList<String>)
        // Reads FLAG_DEBUGGABLE once per process into the companion cache, then pins it on this
        // instance; every check below keys off this value.
        if ((this.extra as Boolean?) == null) {
            if (debuggable == null) {
                debuggable = ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
            this.extra = debuggable
        }
        val debug = this.extra as Boolean

        // Walk the context wrappers down to the hosting activity
        var tmp: Context? = ctx
        var activity: Activity? = null
        // Stops at the first Activity, at a wrapper whose baseContext is null, or at any context
        // that is not a wrapper; in the last two cases activity stays null.
        loop@ while (true) {
            when (tmp) {
                is Activity -> {
                    activity = tmp
                    break@loop
                }

                is ContextWrapper -> {
                    tmp = tmp.baseContext
                    if (tmp == null) break@loop
                }

                else -> break@loop
            }
        }

        // This and the three checks after it share one pattern: an exception in debuggable builds,
        // a silent return otherwise.
        if (activity == null) {
            if (debug) {
                throw IllegalArgumentException("The instance of the context must be an activity object")
            }
            return
        }
        if (activity.isFinishing) {
            if (debug) {
                throw IllegalStateException(
                    "The activity has been finishing, please manually determine the status of the activity"
                )
            }
            return
        }
        if (activity.isDestroyed) {
            if (debug) {
                throw IllegalStateException(
                    "The activity has been destroyed, please manually determine the status of the activity"
                )
            }
            return
        }
        if (permissions.isEmpty()) {
            if (debug) {
                throw IllegalArgumentException("The requested permission cannot be empty")
            }
            return
        }

        // On devices at API 33 or lower, debuggable builds reject any name that is not the value
        // of a String constant declared in PermissionSupport.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            if (debug) {
                // iterate over all permissions in the PermissionSupport class
                val linkedList: MutableList<String> = ArrayList()
                // Reads each static String field of PermissionSupport by reflection; an unreadable
                // field is printed and skipped. When the class declares no fields at all, the
                // whole check is skipped.
                val allPermissions = PermissionSupport::class.java.declaredFields
                if (allPermissions.isNotEmpty()) {
                    for (constantName in allPermissions) {
                        //  checks if the field[Declared] is a String.
                        if (String::class.java == constantName.type) {
                            // get the value of the field
                            try {
                                val permission = constantName[null] as String
                                linkedList.add(permission)
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // For example, a name absent from those constants throws here, naming the
                    // offending permission in the message.
                    for (permission in permissions) {
                        // check if permission is in the list of dangerous permissions
                        if (!PermissionHelper.containsPermission(linkedList, permission)) {
                            throw IllegalArgumentException("The $permission is not a dangerous permission or special permission, please do not request dynamically")
                        }
                    }
                }
            }
        }

        // Everything in this block runs only in debuggable builds and sees the caller's list
        // before any legacy permissions are added. When parseManifest returns null, the
        // manifest-based checks are skipped.
        if (debug) {
            val instance: ManifestInfo? = PermissionHelper.parseManifest(ctx)
            // Once ACCESS_MEDIA_LOCATION is present, only storage permissions may accompany it:
            // [ACCESS_MEDIA_LOCATION, READ_MEDIA_IMAGES] passes, while [ACCESS_MEDIA_LOCATION,
            // CAMERA] throws at the CAMERA entry.
            if (PermissionHelper.containsPermission(permissions, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                for (permission in permissions) {
                    if (PermissionHelper.equalsPermission(permission, Manifest.permission.ACCESS_MEDIA_LOCATION)) {
                        continue
                    }
                    if (PermissionHelper.equalsPermission(permission, Manifest.permission.READ_MEDIA_IMAGES)) {
                        continue
                    }
                    if (PermissionHelper.equalsPermission(permission, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        continue
                    }
                    if (PermissionHelper.equalsPermission(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        continue
                    }
                    if (PermissionHelper.equalsPermission(permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        continue
                    }
                    throw IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                }

                // The companion read permission depends on targetSdkVersion: at 33 or above it
                // must be READ_MEDIA_IMAGES or MANAGE_EXTERNAL_STORAGE, below 33 it must be
                // READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE.
                if (ctx.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    if (!(PermissionHelper.containsPermission(
                            permissions, Manifest.permission.READ_MEDIA_IMAGES
                        ) || PermissionHelper.containsPermission(permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                    ) {
                        throw IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                    }
                } else {
                    if (!(PermissionHelper.containsPermission(
                            permissions, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) || PermissionHelper.containsPermission(permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE))
                    ) {
                        throw IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                    }
                }
            }

            // Applies when any media or external-storage permission is requested.
            if (PermissionHelper.containsPermission(permissions, Manifest.permission.READ_MEDIA_IMAGES) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_VIDEO
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_AUDIO
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_EXTERNAL_STORAGE
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                // With targetSdkVersion 33 or higher, READ_EXTERNAL_STORAGE is rejected outright,
                // even when it is requested alongside the READ_MEDIA_* permissions.
                if (ctx.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && PermissionHelper.containsPermission(
                        permissions, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    throw IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE")
                }

                // The scoped-storage checks run only for requests with no READ_MEDIA_* or
                // media-location permission, that is legacy read/write or MANAGE_EXTERNAL_STORAGE,
                // and only when the manifest parsed and declares an application entry.
                if (!(PermissionHelper.containsPermission(
                        permissions, Manifest.permission.READ_MEDIA_IMAGES
                    ) || PermissionHelper.containsPermission(
                        permissions, Manifest.permission.READ_MEDIA_VIDEO
                    ) || PermissionHelper.containsPermission(
                        permissions, Manifest.permission.READ_MEDIA_AUDIO
                    ) || PermissionHelper.containsPermission(permissions, Manifest.permission.ACCESS_MEDIA_LOCATION))
                    && instance != null
                ) {
                    val storage: ApplicationEntry? = instance.application as ApplicationEntry?
                    if (storage != null) {
                        // True only when the application meta-data has a ScopedStorage entry whose
                        // text parses as true. A missing bundle, a missing key or an unknown
                        // package all give false.
                        val scopeStorage = try {
                            val applicationInfo = ctx.packageManager.getApplicationInfo(
                                ctx.packageName, PackageManager.GET_META_DATA
                            )
                            val bundle = applicationInfo.metaData
                            if (bundle != null && bundle.containsKey("ScopedStorage")) {
                                java.lang.Boolean.parseBoolean(
                                    bundle["ScopedStorage"].toString()
                                )
                            } else {
                                false
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            false
                        }

                        val targetSdk = ctx.applicationInfo.targetSdkVersion

                        val requested = storage.requestLegacyExternalStorage
                        // From Q (29) up, without requestLegacyExternalStorage, requesting
                        // MANAGE_EXTERNAL_STORAGE or lacking the ScopedStorage flag throws. For
                        // example, targetSdk 29 with READ_EXTERNAL_STORAGE and no meta-data fails
                        // here.
                        if (targetSdk >= Build.VERSION_CODES.Q && !requested) {
                            if (PermissionHelper.containsPermission(
                                    permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                ) || !scopeStorage
                            ) {
                                throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version")
                            }
                        }

                        // From R (30) up, plain storage permissions need the ScopedStorage flag.
                        // For example, targetSdk 30 with requestLegacyExternalStorage true but no
                        // flag passes the check above and throws here.
                        if (targetSdk >= Build.VERSION_CODES.R) {
                            if (!PermissionHelper.containsPermission(
                                    permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                                ) && !scopeStorage
                            ) {
                                throw IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission")
                            }
                        }
                    }
                }
            }

            // BODY_SENSORS_BACKGROUND needs BODY_SENSORS in the same request and cannot be
            // combined with background location or media location.
            if (PermissionHelper.containsPermission(permissions, Manifest.permission.BODY_SENSORS_BACKGROUND)) {
                if (PermissionHelper.containsPermission(
                        permissions, Manifest.permission.BODY_SENSORS_BACKGROUND
                    ) && !PermissionHelper.containsPermission(
                        permissions, Manifest.permission.BODY_SENSORS
                    )
                ) {
                    throw IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS")
                }
                for (permission in permissions) {
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported")
                    }
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.ACCESS_MEDIA_LOCATION
                        )
                    ) {
                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported")
                    }
                }
            }

            // Background location requires fine location whenever coarse is requested, so
            // [ACCESS_BACKGROUND_LOCATION, ACCESS_COARSE_LOCATION] throws. The loop below then
            // rejects any non-location companion.
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                if (PermissionHelper.containsPermission(
                        permissions, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) && !PermissionHelper.containsPermission(
                        permissions, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    throw IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION")
                }

                for (permission in permissions) {
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        continue
                    }
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        continue
                    }
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        continue
                    }
                    throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                }
            }

            // At least one manifest activity must declare supportsPictureInPicture; the loop stops
            // at the first one, and an empty activity list throws on the first pass.
            if (PermissionHelper.containsPermission(
                    permissions, "android.permission.PICTURE_IN_PICTURE"
                ) && instance != null
            ) {
                val activities: List<ActivityEntry> =
                    instance.activities as ArrayList<ActivityEntry>
                var i = 0
                while (true) {
                    if (i >= activities.size) {
                        // Removes the package name from the class name for the hint, so an
                        // activity com.example.app.MainActivity in package com.example.app shows
                        // as .MainActivity.
                        val className = activity.javaClass.name.replace(activity.packageName, "")
                        throw IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"$className\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml")
                    }
                    val entry: ActivityEntry = activities[i]
                    if (entry.supportsPictureInPicture) {
                        break
                    }
                    i++
                }
            }

            // Passes only when some manifest service declares exactly this permission in its
            // android:permission attribute.
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                ) && instance != null
            ) {
                var isRegisterService = false
                val services: List<ServiceEntry> = instance.services as ArrayList<ServiceEntry>
                for (i in services.indices) {
                    val service: ServiceEntry = services[i]
                    if (TextUtils.equals(
                            service.permission, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                        )
                    ) {
                        isRegisterService = true
                        break
                    }
                }
                if (!isRegisterService) {
                    throw IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml")
                }
            }

            // Applies only when Bluetooth scan or nearby Wi-Fi is requested without fine location.
            // In that case every manifest entry for those two permissions must carry the
            // neverForLocation flag, otherwise the first unflagged one throws.
            if ((PermissionHelper.containsPermission(
                    permissions, Manifest.permission.BLUETOOTH_SCAN
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.NEARBY_WIFI_DEVICES
                )) && !PermissionHelper.containsPermission(
                    permissions, Manifest.permission.ACCESS_FINE_LOCATION
                ) && instance != null
            ) {
                for (permissionInfo in instance.permissions as ArrayList<PermissionEntry>) {
                    if (!PermissionHelper.equalsPermission(permissionInfo.name, Manifest.permission.BLUETOOTH_SCAN) && !PermissionHelper.equalsPermission(
                            permissionInfo.name, Manifest.permission.NEARBY_WIFI_DEVICES
                        )
                    ) {
                        continue
                    }
                    if (permissionInfo.flags and PermissionEntry.NEVER_FOR_LOCATION == 0) {
                        var maxSdkContent: String = ""
                        // Int.MAX_VALUE marks an entry without maxSdkVersion; any other value is
                        // echoed into the suggested manifest line, for example
                        // android:maxSdkVersion="30".
                        if (permissionInfo.maxSdkVersion != Int.MAX_VALUE) {
                            maxSdkContent =
                                "android:maxSdkVersion=\"" + permissionInfo.maxSdkVersion + "\" "
                        }
                        throw IllegalArgumentException(
                            "If your app doesn't use " + permissionInfo.name + " to get physical location, please change the " +
                                    "<uses-permission android:name=\"" + permissionInfo.name + "\" " + maxSdkContent + "/> node in the manifest file to " +
                                    "<uses-permission android:name=\"" + permissionInfo.name + "\" " + "android:usesPermissionFlags=\"neverForLocation\" " + maxSdkContent + "/> node, " +
                                    "if your app need use " + permissionInfo.name + " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions"
                        )
                    }
                }
            }

            // The partial-media permission cannot stand alone; it needs READ_MEDIA_IMAGES or
            // READ_MEDIA_VIDEO beside it.
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ) && !PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_IMAGES
                ) && !PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_VIDEO
                )
            ) {
                throw IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both")
            }

            // Each permission's introduced API level must not exceed targetSdkVersion. For
            // example, READ_MEDIA_VISUAL_USER_SELECTED is pinned to 33 here, so an app targeting
            // 32 throws.
            for (permission in permissions) {
                val os: Int = if (
                    PermissionHelper.equalsPermission(
                        permission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                ) {
                    33 // Build.VERSION_CODES.TIRAMISU
                } else {
                    PermissionSupport.getIntroducedSdk(permission)
                }
                val targetVersion = ctx.applicationInfo.targetSdkVersion
                if (targetVersion < os) {
                    throw IllegalStateException(
                        "Request " + permission + " permission, " + "The targetSdkVersion SDK must be " + os + " or more, if you do not want to upgrade" + " targetSdkVersion, please apply with the old permission"
                    )
                }
            }

            // A parsed manifest with no uses-permission entries throws at once. Otherwise each
            // requested permission must be registered, and some of them also require their
            // companion or older counterpart to be registered.
            if (instance != null) {
                val permissionInfoList: List<PermissionEntry> = instance.permissions as ArrayList<PermissionEntry>
                if (permissionInfoList.isEmpty()) {
                    throw IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                }
                val minSdk = ctx.applicationInfo.minSdkVersion
                for (permission in permissions) {
                    // These names are skipped because they are not checked against uses-permission
                    // entries here.
                    if (PermissionHelper.equalsPermission(
                            permission, "android.permission.NOTIFICATION_SERVICE"
                        ) || PermissionHelper.equalsPermission(
                            permission, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                        ) || PermissionHelper.equalsPermission(
                            permission, Manifest.permission.BIND_VPN_SERVICE
                        ) || PermissionHelper.equalsPermission(
                            permission, "android.permission.PICTURE_IN_PICTURE"
                        )
                    ) {
                        continue
                    }
                    // Every remaining permission is first checked for its own registration, with
                    // Int.MAX_VALUE as the third argument.
                    PermissionSupport.checkRegistered(permissionInfoList, permission, Int.MAX_VALUE)
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.BODY_SENSORS_BACKGROUND
                        )
                    ) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList, Manifest.permission.BODY_SENSORS, Int.MAX_VALUE
                        )
                        continue
                    }

                    // Background location also needs fine and coarse location registered from
                    // targetSdk S (31) up, with R passed for fine; below S only fine location is
                    // checked.
                    if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        if (ctx.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
                            PermissionSupport.checkRegistered(
                                permissionInfoList,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Build.VERSION_CODES.R
                            )
                            PermissionSupport.checkRegistered(
                                permissionInfoList,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Int.MAX_VALUE
                            )
                        } else {
                            PermissionSupport.checkRegistered(
                                permissionInfoList,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Int.MAX_VALUE
                            )
                        }
                        continue
                    }

                    // This name is checked through QUERY_ALL_PACKAGES instead of its own
                    // companions.
                    if (PermissionHelper.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.QUERY_ALL_PACKAGES,
                            Int.MAX_VALUE
                        )
                        continue
                    }

                    // A permission whose introduced SDK is at or below minSdk needs no older
                    // entries; the permissions after it are still checked.
                    if (minSdk >= PermissionSupport.getIntroducedSdk(permission)) {
                        continue
                    }

                    // From here, each newer permission needs its older counterpart registered, and
                    // the API level passed as the third argument differs per pair: S_V2 for media
                    // and nearby Wi-Fi, R for Bluetooth, Q for MANAGE_EXTERNAL_STORAGE, N_MR1 for
                    // phone numbers.
                    if (
                        PermissionHelper.equalsPermission(permission, Manifest.permission.READ_MEDIA_IMAGES) ||
                        PermissionHelper.equalsPermission(permission, Manifest.permission.READ_MEDIA_VIDEO) ||
                        PermissionHelper.equalsPermission(permission, Manifest.permission.READ_MEDIA_AUDIO)
                    ) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Build.VERSION_CODES.S_V2
                        )
                    } else if (PermissionHelper.equalsPermission(permission, Manifest.permission.NEARBY_WIFI_DEVICES)) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Build.VERSION_CODES.S_V2
                        )
                    } else if (PermissionHelper.equalsPermission(permission, Manifest.permission.BLUETOOTH_SCAN)) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Build.VERSION_CODES.R
                        )
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Build.VERSION_CODES.R
                        )
                    } else if (PermissionHelper.equalsPermission(permission, Manifest.permission.BLUETOOTH_CONNECT)) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.BLUETOOTH,
                            Build.VERSION_CODES.R
                        )
                    } else if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.BLUETOOTH_ADVERTISE
                        )
                    ) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Build.VERSION_CODES.R
                        )
                    } else if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.MANAGE_EXTERNAL_STORAGE
                        )
                    ) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Build.VERSION_CODES.Q
                        )
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Build.VERSION_CODES.Q
                        )
                    } else if (PermissionHelper.equalsPermission(
                            permission, Manifest.permission.READ_PHONE_NUMBERS
                        )
                    ) {
                        PermissionSupport.checkRegistered(
                            permissionInfoList,
                            Manifest.permission.READ_PHONE_STATE,
                            Build.VERSION_CODES.N_MR1
                        )
                    }
                }
            }
        }

        // Add the older permissions that stand in for newer ones on older Android versions
        if (!PermissionSupport.afterTiramisu()) {
            // Adds companions only when each one is absent: POST_NOTIFICATIONS brings
            // NOTIFICATION_SERVICE, NEARBY_WIFI_DEVICES brings ACCESS_FINE_LOCATION, and any
            // READ_MEDIA_* brings READ_EXTERNAL_STORAGE. These additions happen in release builds
            // too.
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.POST_NOTIFICATIONS
                ) && !PermissionHelper.containsPermission(
                    permissions, "android.permission.NOTIFICATION_SERVICE"
                )
            ) {
                permissions.add("android.permission.NOTIFICATION_SERVICE")
            }
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.NEARBY_WIFI_DEVICES
                ) && !PermissionHelper.containsPermission(
                    permissions, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            if ((PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_IMAGES
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_VIDEO
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_MEDIA_AUDIO
                )) && !PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // Below S (31), a Bluetooth scan request also asks for fine location.
        if (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        ) {
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.BLUETOOTH_SCAN
                ) && !PermissionHelper.containsPermission(
                    permissions, Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // This conflict check throws even in release builds. It runs before READ and WRITE are
        // appended below, so those additions never trigger it.
        if (PermissionHelper.containsPermission(
                permissions, Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            if (PermissionHelper.containsPermission(
                    permissions, Manifest.permission.READ_EXTERNAL_STORAGE
                ) || PermissionHelper.containsPermission(
                    permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                throw IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
            }
            // Before R the request expands, for example [MANAGE_EXTERNAL_STORAGE] becomes
            // [MANAGE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE].
            if (!PermissionSupport.afterR()) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Before Q, ACTIVITY_RECOGNITION brings BODY_SENSORS; below O, READ_PHONE_NUMBERS brings
        // READ_PHONE_STATE.
        if (!PermissionSupport.afterQ() && PermissionHelper.containsPermission(
                permissions, Manifest.permission.ACTIVITY_RECOGNITION
            ) && !PermissionHelper.containsPermission(
                permissions, Manifest.permission.BODY_SENSORS
            )
        ) {
            permissions.add(Manifest.permission.BODY_SENSORS)
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && PermissionHelper.containsPermission(
                permissions, Manifest.permission.READ_PHONE_NUMBERS
            ) && !PermissionHelper.containsPermission(
                permissions, Manifest.permission.READ_PHONE_STATE
            )
        ) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
        }

        // When the whole augmented list is already granted, the listener is called synchronously
        // with that list and allGranted true, and no request is started.
        if (PermissionGrants.areGranted(ctx, permissions)) {
            listener.onGranted(permissions, true)
            return
        }
        // Passes a fresh copy of the augmented list together with the resolved activity and the
        // interceptor chosen above.
        PermissionRequester.request(activity, ArrayList(permissions), scope, listener)
    }

    /**
     * Does nothing unless request owns the current record and that record is paused. Resuming
     * schedules a timeout for the record's full duration, not the time left when it was paused.
     */
    fun resume(request: BarCallback) {
        synchronized(this.target!!) {
            if (!this.isCurrent(request)) return
            if ((this.owner as BarRecord).paused) {
                (this.owner as BarRecord).paused = false
                scheduleTimeout(this.owner as BarRecord)
            }
        }
    }

    /**
     * Duration -2 schedules nothing; -1 becomes 1500 ms; 0 and any other negative value become
     * 2750 ms; positive values are used as given, so 4000 waits 4000 ms. Any earlier timeout for
     * the same record is removed first, so only one is ever pending.
     */
    fun scheduleTimeout(request: BarRecord) {
        var millis = request.duration
        if (millis == -2) return
        if (millis <= 0) millis = if (millis == -1) 1500 else 2750
        val handler = this.host as Handler
        handler.removeCallbacksAndMessages(request)
        handler.sendMessageDelayed(
            Message.obtain(handler, 0, request),
            millis.toLong()
        )
    }

    /**
     * Marks the current record paused and cancels its pending timeout. A request that is not
     * current, or a record already paused, changes nothing.
     */
    fun pause(request: BarCallback) {
        synchronized(this.target!!) {
            if (!this.isCurrent(request)) return
            val current = this.owner as BarRecord
            if (current.paused) return
            current.paused = true
            (this.host as Handler).removeCallbacksAndMessages(current)
        }
    }

    /**
     * True only when a current record exists, request is non-null, and the record's callback.get()
     * is the very same object, compared by identity.
     */
    fun isCurrent(request: BarCallback?): Boolean = this.owner as BarRecord? !== null && request != null && (this.owner as BarRecord?)!!.callback.get() === request

    /**
     * Dismisses the hint first. On a recoverable denial it runs the optional onDenied lambda and
     * toasts the message from extra; after a permanent denial it toasts a fixed text and, when the
     * fragment is still attached to an activity, opens settings.
     */
    override fun onDenied(deniedPermissions: ArrayList<String>, doNotAskAgain: Boolean) {
        PermissionHint.dismiss()
        val fragment = this.owner as Fragment
        if (!doNotAskAgain) {
            (this.target as (() -> Unit)?)?.invoke()
            ToastHelper.show(fragment, this.extra as String)
            return
        }

        ToastHelper.show(fragment, "被永久拒绝授权，请手动授予权限")
        val activity = fragment.activity
        if (activity != null) {
            // With an empty list it opens the app details page through startActivity; otherwise it
            // starts the permission page for the denied names with request code 1025.
            val intent = if (deniedPermissions.isEmpty()) {
                PermissionSupport.getApplicationDetailsIntent(activity)
            } else {
                PermissionHelper.getPermissionIntent(activity, deniedPermissions)
            }
            if (deniedPermissions.isEmpty()) {
                PermissionSupport.startActivity(FragmentStarter(fragment), intent)
            } else {
                PermissionSupport.startActivityForResult(FragmentStarter(fragment), intent, 1025)
            }
        }
    }

    /**
     * A partial grant is handled like a recoverable denial: the optional lambda runs and the
     * message is toasted. Only allGranted true runs the grant lambda held in host.
     */
    override fun onGranted(
        grantedPermissions: ArrayList<String>,
        allGranted: Boolean
    ) {
        PermissionHint.dismiss()
        if (!allGranted) {
            (this.target as (() -> Unit)?)?.invoke()
            ToastHelper.show(this.owner as Fragment, this.extra as String)
            return
        }

        (this.host as () -> Unit).invoke()
    }

    /**
     * Inside the initializer lock it picks one action: 1 returns, keeping any callback queued or
     * leaving it to a start already in flight; 2 calls onSuccess at once without queueing; 3 marks
     * starting and goes on to start the SDK. skipped comes from qu() on the held SDK instance and
     * forces action 2.
     */
    fun startAds(callback: FeedbackCallback?) {
        val initializer = this.target as SdkInitializer
        val sdk: or = SdkHolder.instance
        val skipped = sdk.qu()
        val options = this.extra as StartOptions
        val action: Int = synchronized(initializer) {
            initializer.loadState()
            // While the initializer is waiting and not yet ready, options are not applied and the
            // callback just joins the queue.
            if (initializer.waiting && !initializer.ready) {
                if (callback != null) {
                    initializer.pendingCallbacks.add(callback)
                }
                1
            } else {
                initializer.applyOptions(options)
                val cfg = initializer.config
                val s = initializer.enabledOverride
                // enabledOverride, when set, decides on its own; otherwise a null config or
                // adEnabled false disables. For example, override false gives action 2, and so
                // does override true when skipped is true.
                if ((if (s != null) (!s) else (cfg == null || !cfg.adEnabled)) || skipped) {
                    2
                } else {
                    if (callback != null) {
                        initializer.pendingCallbacks.add(callback)
                    }
                    // Only the first caller to reach this point gets action 3; later callers queue
                    // their callback and return until starting is cleared.
                    if (!initializer.starting) {
                        initializer.starting = true
                        3
                    } else {
                        1
                    }
                }
            }
        }
        when (action) {
            1 -> return
            2 -> {
                callback?.onSuccess()
                return
            }
        }

        val bag = StartListener(this, 5)
        val initCallback = InitCallback(bag, 0x18)

        // starting is cleared before the throw, so a later start runs and serves the queued callbacks.
        if (SdkConfig.config == null) {
            synchronized(initializer) { initializer.starting = false }
            throw IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.")
        }
        // Hands the application context, the global config and the init callback to bm() on the
        // held SDK instance.
        sdk.bm(SdkEnv.getContext(), SdkConfig.config, initCallback)
    }

    companion object {
        /**
         * Created on first read as a kind-2 instance; assigning null makes the next read build a
         * new one.
         */
        @JvmStatic
        var instance: PermissionRequest? = null
            get() {
                if (field == null) {
                    field = PermissionRequest(2)
                }
                return field
            }

        /**
         * Interceptor shared by every kind-7 instance that has none of its own; created by the
         * first requestPermissions call that needs it.
         */
        var sharedPool: PermissionInterceptor? = null
        /**
         * Process-wide cache of the FLAG_DEBUGGABLE check, filled on the first requestPermissions
         * call.
         */
        var debuggable: Boolean? = null

        /**
         * Reports onReady unless requireAdsEnabled throws an IllegalStateException. Other
         * exception types are not caught here and reach the caller.
         */
        @JvmStatic
        fun initSdk(request: PermissionRequest, callback: ReadyListener) {
            try {
                (request.target as SdkInitializer).requireAdsEnabled()
            } catch (e: IllegalStateException) {
                // The exact message "Ads are disabled." maps to -2 and any other message to -1;
                // e.message and the same disabled text are passed to SpUtil.orDefault to build the
                // reported message.
                val code = if ("Ads are disabled." == e.message) -2 else -1
                callback.onError(code, SpUtil.orDefault(e.message, "Ads are disabled."))
                return
            }
            callback.onReady()
        }
    }
}
