/*
 * Replaces the longest lookup key that starts at a given position: it appends that key's value and
 * returns the key's length. A first-char set rejects most positions before any substring is built.
 */
package entity.parse

import text.util.CharKey

// larger-length keys take priority over smaller-length keys, so they are checked first
class MapEscaper(lookupMap: List<Pair<String, String>>) : EntityMatcher() {
    private val replacements = mutableMapOf<String, String>()
    private val firstChars = mutableSetOf<CharKey>()
    private val minLength: Int
    private val maxLength: Int

    init {
        // Starting at the extremes lets the first key set both bounds. An empty list leaves
        // firstChars empty, so escapeAt always returns 0.
        var minLengthValue = Integer.MAX_VALUE
        var maxLengthValue = 0
        for (escape in lookupMap) {
            // For a repeated key, the last pair's replacement wins.
            replacements[escape.first] = escape.second
            firstChars.add(CharKey(escape.first[0].code.toShort()))
            val keyLength = escape.first.length
            if (keyLength < minLengthValue) minLengthValue = keyLength
            if (keyLength > maxLengthValue) maxLengthValue = keyLength
        }
        minLength = minLengthValue
        maxLength = maxLengthValue
    }

    override fun escapeAt(i: Int, input: String, builder: StringBuilder): Int {
        // quick check on the first char
        val firstCharKey = CharKey(input[i].code.toShort())
        if (firstChars.contains(firstCharKey)) {
            var currentLength = maxLength
            // The length is clamped to the chars that remain: with maxLength 4 at i 8 of a 10-char
            // input, lengths 2 down to minLength are tried.
            if (i + currentLength > input.length) {
                currentLength = input.length - i
            }
            while (currentLength >= minLength) {
                val sub = input.subSequence(i, i + currentLength)
                val subMatchValue = replacements[sub.toString()]
                if (subMatchValue != null) {
                    builder.append(subMatchValue)
                    // Returning the key length tells the caller how many input chars to skip. A
                    // shorter key is tried only when no longer key matched.
                    return sub.length
                }
                currentLength--
            }
        }
        return 0
    }
}
