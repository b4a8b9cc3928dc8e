package media

/** Checks on media paths. */
object MediaPaths {
    /** True for a content:// uri, which is opened through the content resolver. */
    @JvmStatic
    fun isContentUri(path: String?): Boolean = path != null && path.startsWith("content://")
}
