package util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.tencent.mmkv.MMKV
import java.io.InputStream

/** The app's key-value store (MMKV) and the small string and stream helpers its callers share. */
object SpUtil {

    /** The default MMKV store, set by MyApplication.onCreate. */
    @JvmField
    var mmkv: MMKV? = null

    /** Set once the user has agreed to the privacy policy on the consent sheet. */
    const val KEY_PRIVACY_AGREED = "privacy_agreed"

    /** The avatar image picked on the Mine page (its path or content URI). */
    const val KEY_AVATAR = "avatar"

    /** [value], or [defaultValue] when it is null or blank. */
    @JvmStatic
    fun orDefault(value: String?, defaultValue: String): String =
        if (value.isNullOrBlank()) defaultValue else value

    /** The app's signing certificate as a character string, or "" when it cannot be read. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSign(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures?.firstOrNull()?.toCharsString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun openInputStream(context: Context?, uri: Uri): InputStream? =
        context?.contentResolver?.openInputStream(uri)
}

/** True while the privacy policy has not been agreed to, so the consent sheet must be shown. */
fun MMKV.needsPrivacyConsent(): Boolean = !decodeBool(SpUtil.KEY_PRIVACY_AGREED, false)

/** The avatar image picked on the Mine page, or null while none has been picked. */
fun MMKV.savedAvatar(): String? = decodeString(SpUtil.KEY_AVATAR, null)
