/*
 * Looks up one order's payment record through a batch fetch, returning the first value or null.
 */
package tw.com.quavazo.app24h.ui.customer.order

import tw.com.quavazo.shared24h.client.OrderClient
import app.vo2.OrderPayVo

suspend fun fetchRelatedDiscount(orderClient: OrderClient, orderId: String): OrderPayVo? {
    val ids = listOf(orderId)
    return orderClient.fetchPaymentMap(ids)?.values?.firstOrNull()
}
