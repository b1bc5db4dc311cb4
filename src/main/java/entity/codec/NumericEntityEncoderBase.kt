package entity.codec

import entity.parse.EntityMatcher

/**
 * Matches one code point at a time. Returns its UTF-16 unit count when it was written to the builder,
 * 0 to leave it for other matchers.
 */
abstract class NumericEntityEncoderBase : EntityMatcher() {
    final override fun consumeEntity(index: Int, input: String, builder: StringBuilder): Int {
        // Surrogate pairs reach shouldEncode as one combined code point.
        val codePoint = input.codePointAt(index)
        return if (shouldEncode(codePoint, builder)) Character.charCount(codePoint) else 0
    }

    abstract fun shouldEncode(codePoint: Int, builder: StringBuilder): Boolean
}
