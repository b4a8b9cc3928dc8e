/*
 * Thin wrappers over Kotlin standard-library string functions, each fixing one overload and its
 * ignoreCase or default arguments. Several take the text as their last parameter instead of as the
 * receiver. The three that take defaultMask use the default start index when bit 2 of the mask is
 * set.
 */
package text

/**
 * Uses the default indent of four spaces on every line.
 */
fun String.A(): String = prependIndent()

/**
 * The match is case-insensitive: B(1, 3, "-inf") compares "inf" with "Inf" and returns true. A
 * range past either string's end yields false.
 */
fun B(startIndex: Int, length: Int, text: String): Boolean =
    text.regionMatches(startIndex, "Infinity", 0, length, true)

fun String.C(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int
): Boolean = regionMatches(thisOffset, other, otherOffset, length, false)

fun String.D(prefix: String): String = removePrefix(prefix)

fun String.E(): String =
    removeSuffix(suffix = "Client")

/**
 * Quotes are stripped only when both ends have one: "a" in quotes becomes a, but a string with
 * only a leading quote comes back unchanged.
 */
fun String.F(): String =
    removeSurrounding("\"")

fun G(n: Int, text: String): String = text.repeat(n)

fun String.H(oldChar: Char, newChar: Char): String =
    replace(oldChar, newChar, false)

fun String.I(oldValue: String, newValue: String): String =
    replace(oldValue, newValue, false)

fun CharSequence.J(vararg delimiters: Char): List<String> = split(*delimiters)

fun String.K(vararg delimiters: String): List<String> = split(*delimiters)

fun L(index: Int, text: String, prefix: String): Boolean =
    text.startsWith(prefix, index, true)

fun String.M(prefix: String): Boolean =
    startsWith(prefix, true)

fun N(index: Int, text: String, prefix: String): Boolean =
    text.startsWith(prefix, index, false)

fun CharSequence.O(): Boolean = startsWith('-')

fun String.P(prefix: String): Boolean =
    startsWith(prefix, false)

fun String.Q(): String =
    substringAfter('$')

fun String.R(delimiter: String): String =
    substringAfter(delimiter)

// Returns an empty string when there is no '.'
fun String.S(): String =
    substringAfterLast('.', "")

/**
 * Returns the whole string when it has no '!'.
 */
fun String.T(): String =
    substringBefore('!')

fun String.U(): String =
    substringBefore("#")

/**
 * Cuts at the last dot: "a.b.c" gives "a.b", and a string with no dot comes back whole.
 */
fun String.V(): String =
    substringBeforeLast(".")

fun String.W(): String = trimMargin()

fun String.m(): Boolean =
    contains("unique", true)

fun CharSequence.n(other: Char): Boolean =
    contains(other)

fun CharSequence.o(other: CharSequence): Boolean = contains(other)

/**
 * An empty string stays empty instead of throwing.
 */
fun String.p(): String = drop(1)

fun String.q(): Boolean =
    endsWith(".class", true)

fun CharSequence.r(char: Char): Boolean = endsWith(char)

fun String.s(suffix: String): Boolean = endsWith(suffix)

fun String.t(other: String): Boolean = equals(other, true)

// Flag 2 in defaultMask means the caller left the start index at its default
fun CharSequence.u(
    searchChar: Char,
    startIndex: Int,
    defaultMask: Int
): Int = indexOf(searchChar, if ((defaultMask and 2) != 0) 0 else startIndex)

// Flag 2 in defaultMask means the caller left the start index at its default
fun v(
    searchString: String,
    startIndex: Int,
    defaultMask: Int,
    text: CharSequence
): Int = text.indexOf(searchString, if ((defaultMask and 2) != 0) 0 else startIndex)

// Flag 2 in defaultMask means the caller left the start index at its default
fun CharSequence.w(
    searchChar: Char,
    startIndex: Int,
    defaultMask: Int
): Int = lastIndexOf(searchChar, if ((defaultMask and 2) != 0) lastIndex else startIndex)

fun String.x(searchString: String): Int =
    lastIndexOf(searchString)

/**
 * Pads on the right to three characters: "5" becomes "500". Longer strings are returned as they
 * are.
 */
fun String.y(): String =
    padEnd(3, '0')

/**
 * z(4, "7") gives "0007", and a negative length throws IllegalArgumentException.
 */
fun z(length: Int, text: String): String =
    text.padStart(length, '0')
