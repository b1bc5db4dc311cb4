/*
 * Builds the recent-orders list that the contact-us screen offers for selection. When logged in,
 * it fetches the first page of orders and then their details as a map keyed by order id. Each
 * entry is flattened into a ContactUsOrderVo and the result is written to selectedItem.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.customer.order.OrderStatus
import tw.com.quavazo.app24h.util.formatIntWithPrefix

internal class ContactUsLoadOrdersLambda(
    private val viewModel: CustomerServiceViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Stays null when logged out or when the list is empty, so selectedItem is set to null
            // rather than to an empty list.
            var myOrdersInfo: List<ContactUsOrderVo>? = null
            when (LoginManager.isLoggedIn()) {
                true -> {
                    // Page 1 with up to 10 orders.
                    val resp = viewModel.faqApi.fetchAllOrderList(1, 10, null)
                    if (resp?.isNotEmpty() == true) {
                        myOrdersInfo = mutableListOf()

                        // The list order follows the iteration order of the returned map.
                        val orders = viewModel.faqApi.fetchOrderVoMap(resp, true)
                        orders?.forEach { (uid, order) ->
                            val warehouseList = order.warehouseList?.firstOrNull()
                            val orderProduct = warehouseList?.orderProducts?.firstOrNull()
                            // The numeric status is used as an index into OrderStatus. A value out
                            // of range throws, the catch below logs it, and selectedItem is then
                            // not updated.
                            val orderStatus = OrderStatus.values()[order.orderStatus]
                            val dateTime = "${order.orderDate} ${order.orderTime}"
                            val amount = formatIntWithPrefix(order.total, "$")
                            // A missing product or picture gives an empty string rather than null.
                            val prodName = orderProduct?.prodName ?: ""
                            val prodImageUrl = orderProduct?.itemPic?.picUrl ?: ""
                            val customerQAUrl = order.customerQAUrl
                            myOrdersInfo.add(
                                ContactUsOrderVo(
                                    orderId = uid,
                                    orderStatus = orderStatus,
                                    orderDateTime = dateTime,
                                    orderAmount = amount,
                                    prodName = prodName,
                                    prodImageUrl = prodImageUrl,
                                    qaUrl = customerQAUrl
                                )
                            )
                        }
                    }
                }

                false -> {
                    // do nothing
                }
            }
            viewModel.selectedItem.value = myOrdersInfo
        } catch (e: Exception) {
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
