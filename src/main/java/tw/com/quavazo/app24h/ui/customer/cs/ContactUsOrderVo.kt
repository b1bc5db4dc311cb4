package tw.com.quavazo.app24h.ui.customer.cs

import tw.com.quavazo.app24h.ui.customer.order.OrderStatus

/**
 * Holds one recent order's display values for the contact-us order picker.
 */
data class ContactUsOrderVo(
    val orderId: String,
    val orderStatus: OrderStatus,
    val orderDateTime: String,
    val orderAmount: String?,
    val prodName: String?,
    val prodImageUrl: String?,
    val qaUrl: String
)
