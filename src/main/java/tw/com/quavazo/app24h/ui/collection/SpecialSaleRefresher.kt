/*
 * Calls reportRemindMe with the three ids only when isLoading is true at call time. Otherwise it
 * does nothing.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.runtime.State

suspend fun SpecialSaleRefresher(
    specialSaleViewModel: CollectionViewModel3,
    timestamp: String,
    featuredProductId: String,
    defaultSlotId: String,
    isLoading: State<Boolean>
) {
    if (isLoading.value) specialSaleViewModel.reportRemindMe(timestamp, featuredProductId, defaultSlotId)
}
