/*
 * Forwards the order id, fetched order and resolved status to the view model's loadOrderDetail,
 * suspending until it returns.
 */
package tw.com.quavazo.app24h.ui.customer.order

import app.vo2.OrderVo

suspend fun StatusUpdateCoroutine(
    viewModel: OrderViewModel2,
    orderId: String,
    orderMain: OrderVo,
    orderStatus: OrderStatus
) {
    viewModel.loadOrderDetail(
        orderId = orderId,
        orderVo = orderMain,
        orderStatus = orderStatus
    )
}
