package task

import java.util.concurrent.atomic.AtomicBoolean

/** Runs its task once, however many times it is run. */
class CallbackRunnable(private val task: Runnable) : Runnable {
    private val done = AtomicBoolean(false)

    override fun run() {
        if (done.compareAndSet(false, true)) task.run()
    }
}
