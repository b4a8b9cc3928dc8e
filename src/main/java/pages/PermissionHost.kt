package pages

/** A page that asked for permissions and hears the answer. */
interface PermissionHost {
    fun onPermissionGranted()

    fun onPermissionDenied(permissions: Array<String>)
}

/** A page that reports what happened to its permission request. */
interface ReportCallback {
    fun onPermissionGranted()

    fun onPermissionDenied(permissions: Array<String>)
}
