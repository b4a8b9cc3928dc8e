package text

/** String joins the shrinker pulled out of the app's log lines. */
object StringFormatter {
    /** The parts one after another; a null part reads "null", as in string concatenation. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = prefix + value
}
