/*
 * Starts an order-detail fetch for one order on the view model's scope; invoke returns at once,
 * without waiting for the fetch.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadOrderDetailCoroutine(
    private val orderDetailViewModel: OrderViewModel2,
    private val orderNo: String,
) {
    operator fun invoke() {
        orderDetailViewModel.viewModelScope.launch {
            FetchOrderDetailCoroutine(
                orderDetailViewModel = orderDetailViewModel,
                orderNo = orderNo,
            )
        }
    }
}
