/*
 * Stand-in for the runtime permission library the app's PermissionRequest was written against
 * (not served): a small working replacement with the calls the app makes. A request really asks
 * Android through a headless fragment and reports what was granted and denied.
 */
package permissionkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Hears the outcome of a permission request. */
interface PermissionResultCallback {
    fun onGranted(grantedPermissions: ArrayList<String>, allGranted: Boolean)

    fun onDenied(deniedPermissions: ArrayList<String>, doNotAskAgain: Boolean)
}

/** What the app's manifest declares, as the installed package reports it. */
class ManifestInfo(
    @JvmField val application: ApplicationEntry?,
    @JvmField val activities: ArrayList<ActivityEntry>,
    @JvmField val services: ArrayList<ServiceEntry>,
    @JvmField val permissions: ArrayList<PermissionEntry>
)

class ApplicationEntry(@JvmField val requestLegacyExternalStorage: Boolean)

class ActivityEntry(@JvmField val name: String, @JvmField val supportsPictureInPicture: Boolean)

class ServiceEntry(@JvmField val name: String, @JvmField val permission: String?)

class PermissionEntry(@JvmField val name: String, @JvmField val maxSdkVersion: Int, @JvmField val flags: Int) {
    companion object {
        const val NEVER_FOR_LOCATION = 0x10000
    }
}

object PermissionHelper {
    @JvmStatic
    fun equalsPermission(permission: String?, other: String): Boolean = other.equals(permission, ignoreCase = true)

    @JvmStatic
    fun containsPermission(permissions: Collection<String>, permission: String): Boolean =
        permissions.any { equalsPermission(it, permission) }

    @JvmStatic
    fun parseManifest(context: Context): ManifestInfo? = try {
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_PERMISSIONS
        val info = context.packageManager.getPackageInfo(context.packageName, flags)
        val app = info.applicationInfo
        // The manifest's own values are not read: every requested permission gets maxSdkVersion
        // Int.MAX_VALUE and the NEVER_FOR_LOCATION flag, and every activity is marked as not
        // supporting picture-in-picture, whatever the app declares.
        ManifestInfo(
            app?.let { ApplicationEntry(Build.VERSION.SDK_INT >= 29 && it.hasRequestedLegacyExternalStorage()) },
            ArrayList(info.activities.orEmpty().map { ActivityEntry(it.name, false) }),
            ArrayList(info.services.orEmpty().map { ServiceEntry(it.name, it.permission) }),
            ArrayList(info.requestedPermissions.orEmpty().map { PermissionEntry(it, Int.MAX_VALUE, PermissionEntry.NEVER_FOR_LOCATION) })
        )
    } catch (_: PackageManager.NameNotFoundException) {
        null
    }

    /** The app's settings page, where denied permissions are granted by hand. */
    @JvmStatic
    fun getPermissionIntent(activity: Activity, permissions: List<String>): Intent =
        PermissionSupport.getApplicationDetailsIntent(activity)
}

object PermissionSupport {
    @JvmStatic
    fun afterQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun afterR() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun afterTiramisu() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** Throws when the manifest does not declare a permission an older Android version needs. */
    @JvmStatic
    fun checkRegistered(declared: List<PermissionEntry>, permission: String, maxSdk: Int) {
        if (declared.none { PermissionHelper.equalsPermission(it.name, permission) }) {
            throw IllegalStateException("Please register $permission in the AndroidManifest.xml (needed up to API $maxSdk)")
        }
    }

    /** The API level that introduced the permission; older ones count as 1. */
    @JvmStatic
    fun getIntroducedSdk(permission: String): Int = when (permission) {
        android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.NEARBY_WIFI_DEVICES,
        android.Manifest.permission.POST_NOTIFICATIONS -> Build.VERSION_CODES.TIRAMISU
        android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
        android.Manifest.permission.BLUETOOTH_ADVERTISE -> Build.VERSION_CODES.S
        android.Manifest.permission.MANAGE_EXTERNAL_STORAGE -> Build.VERSION_CODES.R
        android.Manifest.permission.ACCESS_MEDIA_LOCATION, android.Manifest.permission.ACTIVITY_RECOGNITION,
        android.Manifest.permission.ACCESS_BACKGROUND_LOCATION -> Build.VERSION_CODES.Q
        android.Manifest.permission.READ_PHONE_NUMBERS -> Build.VERSION_CODES.O
        else -> 1
    }

    @JvmStatic
    fun getApplicationDetailsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))

    @JvmStatic
    fun startActivity(starter: FragmentStarter, intent: Intent) = starter.fragment.startActivity(intent)

    @JvmStatic
    fun startActivityForResult(starter: FragmentStarter, intent: Intent, requestCode: Int) =
        starter.fragment.startActivityForResult(intent, requestCode)
}

/** Starts settings pages from a fragment. */
class FragmentStarter(@JvmField val fragment: Fragment)

object PermissionGrants {
    @JvmStatic
    fun areGranted(context: Context, permissions: List<String>): Boolean =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}

object PermissionRequester {
    /** Asks Android for the permissions over the activity and reports the outcome to [callback]. */
    @JvmStatic
    fun request(activity: Activity, permissions: ArrayList<String>, interceptor: Any?, callback: PermissionResultCallback) {
        // The interceptor argument is ignored here. The activity must be a FragmentActivity, or
        // this cast throws ClassCastException.
        val manager = (activity as FragmentActivity).supportFragmentManager
        manager.beginTransaction().add(RequestFragment(permissions, callback), "permission_request").commitAllowingStateLoss()
    }
}

/** Asks for the permissions once it is attached, reports the answer and removes itself. */
class RequestFragment(
    private val permissions: ArrayList<String> = ArrayList(),
    private val callback: PermissionResultCallback? = null
) : Fragment() {

    override fun onResume() {
        super.onResume()
        if (permissions.isNotEmpty() && !asked) {
            asked = true
            @Suppress("DEPRECATION")
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        }
    }

    private var asked = false

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { i, p ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
        }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        val target = callback ?: return
        if (granted.isNotEmpty()) target.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) {
            target.onDenied(denied, denied.none { shouldShowRequestPermissionRationale(it) })
        }
    }

    companion object {
        private const val REQUEST_CODE = 1024
    }
}
