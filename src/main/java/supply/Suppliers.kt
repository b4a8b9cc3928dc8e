package supply

/** Supplies a value. */
interface ValueSupplier {
    fun get(): Any?
}

/** Supplies its delegate's value, fetched once and kept; it can be serialized. */
class CachingSupplier(private val delegate: ValueSupplier) : ValueSupplier, java.io.Serializable {
    private val value by lazy { delegate.get() }

    override fun get(): Any? = value
}

/** Supplies its delegate's value, fetched once and kept. */
class LazyCachingSupplier : ValueSupplier {
    @JvmField
    var delegate: ValueSupplier? = null
    private val value by lazy { delegate?.get() }

    override fun get(): Any? = value
}
