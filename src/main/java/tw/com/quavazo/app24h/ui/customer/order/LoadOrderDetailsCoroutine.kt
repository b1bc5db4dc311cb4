/*
 * Runs the order state update and the detail load for one order concurrently, and returns only
 * after both have finished.
 */
package tw.com.quavazo.app24h.ui.customer.order

import app.vo2.OrderVo
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun LoadOrderDetailsCoroutine(
    viewModel: OrderViewModel2,
    orderId: String,
    orderMain: OrderVo,
    orderStatus: OrderStatus
) {
    // coroutineScope suspends until both children complete. If either throws, the other is
    // cancelled and the exception propagates to the caller.
    coroutineScope {
        val updateOrderStateJob = async {
            UpdateOrderStateCoroutine(
                viewModel = viewModel,
                orderMain = orderMain,
                orderStatus = orderStatus
            )
        }

        val statusUpdateJob = async {
            StatusUpdateCoroutine(
                viewModel = viewModel,
                orderId = orderId,
                orderMain = orderMain,
                orderStatus = orderStatus
            )
        }

        // 等待兩個 Deferred 完成
        updateOrderStateJob.await()
        // Both jobs are already running, so awaiting them one after the other does not serialize
        // them. The results are discarded; the awaits only wait for completion and surface
        // failures.
        statusUpdateJob.await()
    }
}
