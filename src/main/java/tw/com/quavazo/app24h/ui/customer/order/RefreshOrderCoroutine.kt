/*
 * Re-fetches the order detail while toggling the refreshing flag.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun RefreshOrderCoroutine(
    orderDetailViewModel: OrderViewModel2,
    orderNo: String,
    refreshing: MutableState<Boolean>,
) {
    refreshing.value = true
    orderDetailViewModel.viewModelScope.launch {
        FetchOrderDetailCoroutine(
            orderDetailViewModel = orderDetailViewModel,
            orderNo = orderNo,
        )
    }
    // The launched fetch isn't awaited, so the flag turns false after a fixed 300 ms, whether or
    // not the fetch has finished.
    delay(300L)
    refreshing.value = false
}
