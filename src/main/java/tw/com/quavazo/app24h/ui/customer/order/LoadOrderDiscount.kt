/*
 * Starts the payment lookup and the discount-summary build as concurrent children of the receiving
 * scope, then stores each result in its Ref holder, payment first.
 */
package tw.com.quavazo.app24h.ui.customer.order

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.shared24h.client.OrderClient
import app.vo2.DiscountSummaryVo
import app.vo2.OrderPayVo
import app.vo2.OrderWarehouseVo

suspend fun CoroutineScope.loadOrderDiscount(
    orderRelatedDiscount: Ref.ObjectRef<OrderPayVo?>,
    discountSummary: Ref.ObjectRef<DiscountSummaryVo?>,
    orderClient: OrderClient,
    orderId: String,
    orderDetailWarehouse: List<OrderWarehouseVo>?
) {
    val payed = async { fetchRelatedDiscount(orderClient, orderId) }
    val discount = async { buildDiscountSummary(orderClient, orderDetailWarehouse) }
    // If the payment lookup throws, await rethrows before either holder is assigned.
    orderRelatedDiscount.element = payed.await()
    discountSummary.element = discount.await()
}
