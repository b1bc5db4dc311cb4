/*
 * Shipping fee amount as an Int, alongside a list of fee product items.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class ShipFeeDetailVo(
    val shipFeeAmount: Int,
    val shipFeeProdList: List<FeeProdItem>
)
