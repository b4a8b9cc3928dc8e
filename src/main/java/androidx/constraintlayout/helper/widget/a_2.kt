package androidx.constraintlayout.helper.widget

/**
 * The app's small tasks, merged into one Runnable by the shrinker and filed under a library
 * package. [kind] picks the behaviour on [target]; each call site names its kind.
 */
class a_2(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The page-open ad's finish: runs the page's callback.
            6 -> (target as () -> Any?).invoke()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
