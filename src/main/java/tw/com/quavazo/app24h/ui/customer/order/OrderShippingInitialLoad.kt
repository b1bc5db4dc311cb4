/*
 * Runs loadShipInfo at most once while the shared initial flag is true.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.MutableState

// Loads the shipping info only on the first run
suspend fun OrderShippingInitialLoad(
    orderShippingViewModel: OrderShippingViewModel, orderNumber: String, shipNumber: String,
    wareHouseId: String, shipName: String, shipUrl: String, isMultiBox: Boolean,
    initial: MutableState<Boolean>
) {
    if (initial.value) {
        // The flag is cleared before the suspend call, so a rerun during or after a failed or
        // cancelled load does not retry.
        initial.value = false
        orderShippingViewModel.loadShipInfo(orderNumber, shipNumber, wareHouseId, shipName, shipUrl, isMultiBox)
    }
}
