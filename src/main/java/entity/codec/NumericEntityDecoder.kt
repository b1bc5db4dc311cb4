/*
 * Decodes one numeric character reference, decimal or hex, at index into the builder and returns
 * how many input characters it consumed, with 0 meaning no match. The constructor's options decide
 * how a missing semicolon is handled. Code points above 0xFFFF are appended as a UTF-16 surrogate
 * pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package entity.codec

import com.mohamedrejeb.ksoup.entities.text.translate.NumericEntityDecoder.Option
import entity.parse.EntityMatcher

class NumericEntityDecoder(vararg options: Option) : EntityMatcher() {

    val options: Set<Option>

    init {
        // An empty vararg falls back to DEFAULT_OPTIONS, so a decoder built with no options
        // rejects references that lack a trailing semicolon.
        this.options = if (options.isEmpty()) DEFAULT_OPTIONS else options.toSet()
    }

    override fun consumeEntity(index: Int, input: String, builder: StringBuilder): Int {
        var semi = 0
        val len = input.length
        // Requires two characters after '&', which keeps input[index + 2] below in bounds.
        if (input[index] == '&' && index < len - 2 && input[index + 1] == '#') {
            var start = index + 2
            val isHex = input[start] == 'x' || input[start] == 'X'
            if (isHex && ++start == len) return 0

            var end = start
            // Hex letters are accepted even for decimal. For example, "&#1a;" then fails toInt(10)
            // and returns 0.
            while (end < len && (input[end] in '0'..'9' || input[end] in 'a'..'f' || input[end] in 'A'..'F')) end++

            // check next position
            if (end == len || input[end] != ';') {
                if (options.contains(Option.SemiColonRequired)) return 0
                // With neither option set, a missing semicolon is accepted, the digits are still
                // decoded, and semi stays 0.
                if (options.contains(Option.ErrorIfNoSemiColon)) throw IllegalArgumentException("Semi-colon required at end of numeric entity")
            } else semi = 1

            // parse
            try {
                // Empty digits or an overflowing number raise NumberFormatException, which is
                // caught below so the result is 0.
                val ch = if (isHex) input.substring(start, end).toInt(16) else input.substring(start, end).toInt(10)
                // Values above 0x10FFFF throw a plain IllegalArgumentException, which the
                // NumberFormatException handler does not catch.
                if (ch > 0xFFFF) {
                    val high = ch ushr 16
                    // code points above the BMP are written as a surrogate pair
                    val chars = when (high) {
                        0 -> charArrayOf(ch.toChar())
                        in 1..16 -> charArrayOf((0xD7C0 + (ch ushr 10)).toChar(), (0xDC00 + (ch and 0x3FF)).toChar())
                        else -> throw IllegalArgumentException()
                    }
                    for (c in chars) builder.append(c)
                } else if (ch in 0..0xFFFF) {
                    builder.append(ch.toChar())
                } else throw IllegalArgumentException("Invalid Char code: $ch")
                // Counts the consumed characters, not an end index. For "&#x41;": start 3, end 5,
                // so 5 + 2 - 3 + 1 + 1 = 6.
                return end + 2 - start + (if (isHex) 1 else 0) + semi
            } catch (ignore: NumberFormatException) {
            }
        }
        return 0
    }

    companion object {
        val DEFAULT_OPTIONS: Set<Option> = setOf<Option>(Option.SemiColonRequired)
    }
}
