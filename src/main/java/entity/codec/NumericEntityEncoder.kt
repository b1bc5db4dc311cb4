/*
 * Writes each code point the checker matches as a decimal reference, such as "&#233;", and returns
 * true so the base class consumes it. Unmatched code points are left for other matchers.
 */
package entity.codec

import charset.CharsetChecker

class NumericEntityEncoder(val checker: CharsetChecker) : NumericEntityEncoderBase() {
    override fun shouldEncode(codePoint: Int, builder: StringBuilder): Boolean {
        return if (!checker.matches(codePoint)) {
            false
        } else {
            builder.append("&#")
            // Always decimal. For example, 233 becomes "&#233;".
            builder.append(Integer.toString(codePoint, 10))
            builder.append(';')
            true
        }
    }
}
