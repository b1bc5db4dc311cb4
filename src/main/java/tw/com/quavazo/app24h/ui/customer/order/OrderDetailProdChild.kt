/*
 * Plain record of one child item nested in an ordered product, with all values kept as strings.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class OrderDetailProdChild (
    val childProdName: String,
    val childProdSpec: String,
    val childProdPrice: String,
    val childProdQuantity: String
)
