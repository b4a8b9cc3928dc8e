package gesture

/** What a recognised swipe runs. */
typealias GestureCallback = () -> Unit
