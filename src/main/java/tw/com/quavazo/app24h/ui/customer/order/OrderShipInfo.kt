/*
 * Pairs a shipment number with its optional list of order statuses.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class OrderShipInfo(
    val shipNo: String,
    val shippingStatus: List<OrderStatus>?
)
