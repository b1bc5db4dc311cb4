/*
 * Immutable pair of a display key string and its value string.
 */
package tw.com.quavazo.app24h.ui.testlog

data class FlatLogEntry(
    val key: String,
    val value: String,
)
