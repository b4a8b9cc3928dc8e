package eventqueue

/** An item in a linked queue. */
class QueuedItem {
    @JvmField
    var next: QueuedItem? = null
}
