package entity.codec

import entity.parse.EntityMatcher

/**
 * Matches one UTF-16 unit at a time. Returns 1 when it was written to the builder, 0 to leave it
 * for other matchers.
 */
abstract class NumericEntityEncoderBase : EntityMatcher() {
    final override fun consumeEntity(index: Int, input: String, builder: StringBuilder): Int {
        // Surrogate halves reach shouldEncode separately, never as one combined code point.
        return if (shouldEncode(input[index].code, builder)) 1 else 0
    }

    abstract fun shouldEncode(codePoint: Int, builder: StringBuilder): Boolean
}
