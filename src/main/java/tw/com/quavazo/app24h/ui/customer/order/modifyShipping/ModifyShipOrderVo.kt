/*
 * Immutable order summary; orderAmount and prodImage may be null.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

data class ModifyShipOrderVo(
    val orderId: String,
    val orderDateTime: String,
    val orderAmount: String?,
    val prodName: String,
    val prodImage: String?,
    val totalProdCount: Int
)
