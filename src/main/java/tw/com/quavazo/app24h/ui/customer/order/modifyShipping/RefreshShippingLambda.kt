/*
 * Refreshes one order's summary from the repository, fills the owner's form from it and publishes
 * a ModifyShipOrderVo, raising the owner's flag for the duration.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.util.formatIntWithPrefix

class RefreshShippingLambda(
    private val owner: ModifyShippingViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The flag is set before the fetch and cleared in finally, so it drops on success, early
        // return, failure or cancellation.
        owner.mutableFlag.value = true
        try {
            val orders = listOf(owner.orderId)
            val map = owner.repository.fetchOrderSummaries(orders, true)
            val list = map?.get(owner.orderId)
            if (list == null) return
            owner.updateFormFromOrder(list)
            owner.mutableFormState.value = ModifyShipOrderVo(
                productTotal = list.productTotal ?: 0,
                orderId = owner.orderId,
                orderDate = list.orderDate,
                total = list.total.formatIntWithPrefix("$"),
                productName = list.firstProdName,
                productImg = list.firstItemPic ?: ""
            )

        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other exceptions are
            // swallowed.
            if (e is CancellationException) throw e
            scope::class.simpleName
            e.stackTraceToString()
        } finally {
            owner.mutableFlag.value = false
        }
    }
}
