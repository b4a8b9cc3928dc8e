package text

/** String joins the shrinker pulled out of the app's log lines. */
object StringFormatter {
    /** The parts one after another; a null part reads "null", as in string concatenation. */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = prefix + value

    /** A builder holding [prefix], [value] and [suffix], for a message that goes on. */
    @JvmStatic
    fun startWithLong(prefix: String, value: Long, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    /** The [builder]'s text followed by [value] and [suffix]. */
    @JvmStatic
    fun appendLongAndBuild(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
