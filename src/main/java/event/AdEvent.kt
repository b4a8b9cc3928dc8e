package event

/** An ad slot event by its code (6 is a failed ad). */
class AdEvent(@JvmField val code: Int)
