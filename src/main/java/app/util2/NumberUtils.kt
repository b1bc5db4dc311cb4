package app.util2

import kotlin.math.abs
import kotlin.math.floor

object NumberUtils {
    /** Wraps [value] into the inclusive range [min]..[max]. */
    fun wrapInRange(value: Int, min: Int, max: Int): Int {
        // The range holds max - min + 1 values, so max must not be below min, or the divisor is
        // zero and % throws. For example, 13 in 1..12 gives 1, and 0 gives 12.
        return positiveMod(value - min, (max - min) + 1) + min
    }

    /** Left-pads the absolute value with zeros to [width] digits and keeps the sign in front. */
    fun padNumber(value: Int, width: Int): String {
        // Width counts digits only, so padNumber(-5, 3) is "-005".
        val digits = abs(value).toString().padStart(width, '0')
        if (value < 0) {
            return "-$digits"
        }
        return digits
    }

    /**
     * Substring starting at [start] with [count] characters. A negative [start] counts from the end,
     * a negative [count] marks the end relative to the end of [text]; both bounds are clamped.
     */
    fun substringClamped(start: Int, text: String, count: Int): String {
        var from = start
        // For example, start -3 and count 2 on "abcdef" give from 3 and end 5, so the result is
        // "de".
        if (from < 0) {
            from += text.length
        }
        val length = text.length
        var to = 0
        if (from < 0) {
            from = 0
        } else if (from > length) {
            from = length
        }
        val rawEnd: Int
        if (count >= 0) {
            rawEnd = count + from
        } else {
            rawEnd = count + text.length
        }
        val endLimit = text.length
        if (rawEnd >= 0) {
            if (rawEnd > endLimit) {
                to = endLimit
            } else {
                to = rawEnd
            }
        }
        // A negative end leaves to at 0. Any end before from returns an empty string instead of
        // throwing.
        if (to < from) {
            return ""
        }
        return text.substring(from, to)
    }

    /** Non-negative remainder of [value] divided by [divisor], truncated to an Int. */
    fun floorModToInt(value: Double, divisor: Int): Int {
        val divisorValue = divisor.toDouble()
        // Kotlin's % keeps the dividend's sign. -7.5 % 5 is -2.5, which is shifted to 2.5 and
        // truncated to 2.
        var remainder = value % divisorValue
        if (remainder < 0.0) {
            remainder += divisorValue
        }
        if (remainder < 0.0) {
            return floor(remainder).toInt()
        }
        return remainder.toInt()
    }

    /** Non-negative remainder of [value] divided by [divisor]. */
    fun positiveMod(value: Int, divisor: Int): Int {
        // -7 % 3 is -1 here, and it is shifted to 2. A zero divisor throws ArithmeticException.
        val remainder = value % divisor
        return if (remainder < 0) remainder + divisor else remainder
    }
}
