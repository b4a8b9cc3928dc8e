package convert

/** A setting's text as it is stored: trimmed, or null when blank. */
object ValueConverter {
    @JvmStatic
    fun convert(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }
}
