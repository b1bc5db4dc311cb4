/*
 * Runs first-time setup for the order screen. The announcement load is launched once, and orders
 * are fetched once per tab, tracked in the caller's state.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun OrderTabInitCoroutine(
    orderViewModel: OrderViewModel,
    announceInitialized: MutableState<Boolean>,
    tabInitialized: MutableState<Map<OrderTabEnum, Boolean>>,
    tab: State<OrderTabEnum>,
    textFieldValue: MutableState<String>
) {
    if (!announceInitialized.value) {
        // Launched without waiting, so the flag is set right away and tab orders load alongside
        // the announcement.
        orderViewModel.viewModelScope.launch {
            orderViewModel.loadAnnouncementIfNeeded()
        }
        announceInitialized.value = true
    }
    val alreadyLoadedForTab = tabInitialized.value.getOrDefault(tab.value, false)
    if (!alreadyLoadedForTab) {
        fetchOrdersForTab(
            orderViewModel = orderViewModel,
            textFieldValue = textFieldValue,
            tab = tab.value,
        )
        // The tab is marked only after fetchOrdersForTab returns, so a cancelled fetch leaves the
        // tab to load again.
        tabInitialized.value = tabInitialized.value + (tab.value to true)
    }
}
