/*
 * Immutable pair of title and body text for a dialog.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

data class DialogInfo(
    val title: String,
    val description: String,
)
