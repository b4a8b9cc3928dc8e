package tasks

/** A task that can tell whether it was cancelled. */
interface Cancellable {
    fun isCancelled(): Boolean
}
