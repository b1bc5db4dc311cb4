/*
 * Fetches the A71 light-box context from the repository and copies it into the view model's
 * uiState. Any exception is logged against the scope's class and is not rethrown.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the A71 light-box context once and stores it in the UI state
 */
class ProductDetailLoader(
    private val productViewModel: ProductViewModel
) {

    suspend fun load(scope: CoroutineScope) {
        try {
            // Returning here when a context is already stored means repeated calls make no further
            // request.
            if (productViewModel.uiState.value.a71LightBoxContext != null) return

            val result = productViewModel.productRepository.fetchA71LightBox()
            productViewModel.uiState.value = productViewModel.uiState.value.copy(
                a71LightBoxContext = result
            )
        } catch (e: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(scope::class, e)
        }
    }
}
