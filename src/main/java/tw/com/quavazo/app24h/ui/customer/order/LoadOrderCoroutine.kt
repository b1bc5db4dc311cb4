/*
 * Resets the order detail state and fetches a single order through the view model's client. It
 * then either marks the order as coming from Funnow or passes it to LoadOrderDetailsCoroutine with
 * its matched status.
 */
package tw.com.quavazo.app24h.ui.customer.order

import kotlinx.coroutines.flow.update

suspend fun LoadOrderCoroutine(
    viewModel: OrderViewModel2,
    orderId: String,
) {
    // 清空舊資料
    viewModel.mutableUiState.value = OrderDetailVo()
    // Both maps are emptied in place before the fetch, so entries from a previously shown order
    // cannot survive into this one.
    viewModel.payInfoMap.value.clear()
    viewModel.serviceListMap.value.clear()

    val orderClient = viewModel.orderClient
    // Only the first value of the result map is used; a null or empty result returns early and
    // leaves the freshly reset state.
    val resultMap = orderClient.fetchOrderMap(listOf(orderId), highestOC = true)

    //抓orderMain
    val orderMain = resultMap?.values?.toList()?.firstOrNull() ?: return

    // A non-empty funNowInfo skips all detail loading and changes only orderSource.
    if (orderMain.funNowInfo.isNotEmpty()) {
        viewModel.mutableUiState.update {
            it.copy(
                orderSource = OrderSource.Funnow
            )
        }
    } else {
        //更新OrderState資訊
        val currentOrderStatus = OrderStatus.entries.firstOrNull { it == orderMain.orderStatus }
            ?: OrderStatus.Empty

        // The status passed in falls back to OrderStatus.Empty when no entry of
        // OrderStatus.entries equals the order's status.
        LoadOrderDetailsCoroutine(
            viewModel = viewModel,
            orderId = orderId,
            orderMain = orderMain,
            orderStatus = currentOrderStatus
        )
    }
}
