/*
 * Builds ChainEscaper instances from MapEscaper tables and other matchers. escape walks a string,
 * lets noEntityEscaper rewrite text at each position and copies unmatched chars unchanged. Within
 * a chain, order decides which matcher handles a char.
 */
package entity.parse

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.w7_2
import entity.codec.NamedEntityDecoder
import entity.codec.NumericEntityDecoder

abstract class XmlEscaper {

    companion object {

        /**
         * Unless the first table consumes them first, the explicit map drops NUL, U+FFFE and
         * U+FFFF by replacing them with empty strings. It writes vertical tab and form feed as
         * numeric character references.
         */
        private val escaper = ChainEscaper(
            MapEscaper(ControlCharSets.kind),
            MapEscaper(
                l6_2.j(
                    "\u0000" to "",
                    "\u000B" to "&#11;",
                    "\u000C" to "&#12;",
                    "\uFFFE" to "",
                    "\uFFFF" to ""
                )
            ),

            // control character ranges
            w7_2.a(1, 8),
            w7_2.a(14, 31),
            w7_2.a(127, 132),
            w7_2.a(134, 159),
            NamedEntityDecoder()
        )

        private val escaperAgressive = ChainEscaper(
            MapEscaper(ControlCharSets.QueryEntryJoiner)
        )

        val noEscaper = ChainEscaper(
            MapEscaper(ControlCharSets.JsonOptionsNullable),

            // control character ranges
            w7_2.a(1, 8),
            w7_2.a(14, 31),
            w7_2.a(127, 132),
            w7_2.a(134, 159)
        )

        val entityOnlyEscaper = ChainEscaper(
            MapEscaper(ControlCharSets.ExtraSet),

            NumericEntityDecoder()
        )

        val noEntityEscaper = ChainEscaper(
            MapEscaper(ControlCharSets.HexUnescaper),

            NumericEntityDecoder()
        )

        val flagEntityOnlyEscaper = ChainEscaper(
            MapEscaper(ControlCharSets.JsonOptionsStrict),

            NumericEntityDecoder()
        )

        fun escape(input: String): String {
            // Starting at twice the input length limits regrowth when replacements are longer than
            // the text they replace.
            val builder = StringBuilder(input.length * 2)
            var i = 0
            val n = input.length
            while (i < n) {
                // A nonzero result is the count of input chars the chain consumed after appending
                // its own output.
                val skip = noEntityEscaper.escapeAt(i, input, builder)
                if (skip != 0) {
                    i += skip
                } else {
                    val c = input[i]
                    builder.append(c)
                    i++
                    // keep surrogate pairs together
                    if (Character.isHighSurrogate(c)) {
                        if (i < n) {
                            val d = input[i]
                            if (Character.isLowSurrogate(d)) {
                                builder.append(d)
                                i++
                            }
                        }
                    }
                }
            }
            return builder.toString()
        }

    }

}
