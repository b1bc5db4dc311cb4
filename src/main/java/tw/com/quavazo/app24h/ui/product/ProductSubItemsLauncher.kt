/*
 * Submits a recommended product's rmnImpressions in the view model's scope, and launches nothing
 * when the list is empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.launch

class ProductSubItemsLauncher(
    private val product: RecommendItemVo,
    private val productViewModel: ProductViewModel
) {
    operator fun invoke() {
        val products = product.rmnImpressions.ifEmpty { null }
        if (products != null) {
            productViewModel.scope.launch {
                productViewModel.marketingRepository.submitAll(products)
            }
        }
    }
}
