package task

/** Cancels the work its screen still has pending. */
interface PendingCanceller {
    fun start()
}
