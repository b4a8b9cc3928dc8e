package androidx.constraintlayout.motion.widget

import com.fenrizo.ads.gromore.GroMoreAdHolder

/**
 * The app's ad tasks. 20 runs the task while the
 * ad holder is not released yet.
 */
class AdHolderTask(private val holder: Any?, private val task: Runnable, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            20 -> if (!(holder as GroMoreAdHolder).released) task.run()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
