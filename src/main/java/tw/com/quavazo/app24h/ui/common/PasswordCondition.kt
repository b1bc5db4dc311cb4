/*
 * Pairs a password rule's id and description with its check and pass flag.
 */
package tw.com.quavazo.app24h.ui.common

data class PasswordCondition(
    val id: String,
    val description: String,
    val check: (String) -> Boolean,
    val isPass: Boolean
)
