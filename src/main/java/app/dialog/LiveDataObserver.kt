package app.dialog

import androidx.lifecycle.Observer

/**
 * Hands each value a LiveData emits to [fn]. The observers of several screens share this class;
 * [kind] names the screen and changes nothing.
 */
class LiveDataObserver(private val fn: (Nothing) -> Any?) : Observer<Any?> {

    constructor(kind: Int, fn: (Nothing) -> Any?) : this(fn)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (fn as (Any?) -> Any?)(value)
    }
}
