/*
 * Sets showNoProduct to true on every event from the view model, ignoring the event's value.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

suspend fun noProductCollector(
    productViewModel: ProductViewModel,
    showNoProduct: MutableState<Boolean>
) {
    productViewModel.events.collectLatest {
        showNoProduct.value =
            true
    }
}
