package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * User-triggered refresh.
 * Starts the reload in the view model scope and clears the refreshing flag
 * right away without waiting for it to finish.
 */
internal fun refreshProducts(
    productViewModel: PromotionSearchViewModel,
    refreshing: MutableState<Boolean>
) {
    refreshing.value = true
    val refreshCode = PullRefreshLambda(true, productViewModel)
    productViewModel.viewModelScope.launch {
        // The launched task outlives this call and is cancelled with the view model scope, not the
        // composition.
        runViewModelTask(productViewModel, refreshCode)
    }
    refreshing.value = false
}
