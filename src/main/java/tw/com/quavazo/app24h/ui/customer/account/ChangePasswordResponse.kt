/*
 * Pairs a string resource message with the Field it targets.
 */
package tw.com.quavazo.app24h.ui.customer.account

data class ChangePasswordResponse(
    val messageResId: Int,
    val targetField: Field
)
