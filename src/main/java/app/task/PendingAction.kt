package app.task

/** Work put off until it can run. */
interface PendingAction {
    fun perform()
}
