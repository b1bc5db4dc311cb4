/*
 * Sets the refreshing flag, starts the rating reload without waiting, refetches orders for the
 * current tab and search text, then clears the flag.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.refreshOrderList(
    orderViewModel: OrderViewModel,
    refreshing: MutableState<Boolean>,
    tab: State<OrderTabEnum>,
    textFieldValue: MutableState<String>
) {
    refreshing.value = true
    // The view model's scope owns this job, so it keeps running after this function returns.
    orderViewModel.viewModelScope.launch { orderViewModel.loadOrderRating() }
    fetchOrdersForTab(orderViewModel, textFieldValue, tab.value)
    // The flag is cleared only 300 ms after the fetch returns.
    delay(300)
    refreshing.value = false
}
