/*
 * Defines the titled section marker in the test log list.
 */
package tw.com.quavazo.app24h.ui.testlog

data class Header(val title: String) : TestLogBase()
