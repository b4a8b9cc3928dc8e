package app.dialog

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [block]. The kind number only tells apart the
 * call sites the shrinker merged into this class; every kind observes the same way.
 */
class LiveDataObserver(private val kind: Int, private val block: (Any?) -> Unit) : Observer<Any?> {
    constructor(block: (Any?) -> Unit) : this(0, block)

    override fun onChanged(value: Any?) {
        block(value)
    }
}
