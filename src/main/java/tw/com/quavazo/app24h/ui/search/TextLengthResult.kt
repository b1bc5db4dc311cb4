/*
 * Holds whether a text is too long together with its valid substring.
 */
package tw.com.quavazo.app24h.ui.search

data class TextLengthResult(
    val isTooLong: Boolean,
    val validSubstring: String
)
