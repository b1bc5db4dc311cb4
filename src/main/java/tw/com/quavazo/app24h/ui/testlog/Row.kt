/*
 * Defines one labelled test log value and whether it may be copied.
 */
package tw.com.quavazo.app24h.ui.testlog

data class Row(val key: String, val value: String, val copyable: Boolean) : TestLogBase()
