package task

/**
 * The handle BaseViewModel.execute returns: it receives the block's result once the job ends.
 */
class JobResult {
    @Volatile
    var result: Any? = null
        private set

    fun onResult(value: Any?) {
        result = value
    }
}
