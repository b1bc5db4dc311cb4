/*
 * Loads the product list through ProductListViewModel for the current category type, as a suspend
 * extension invoked on a CoroutineScope.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

internal class CategoryLoadEffect(private val productListViewModel: ProductListViewModel) {
    /**
     * Returns null when the load was skipped and Unit once loadProductList has run.
     */
    suspend operator fun CoroutineScope.invoke(): Unit? {
        // LIST and PROMOTION categories do not load the product list here
        if (productListViewModel.uiState.value.categoryType == CategoryType.LIST || productListViewModel.uiState.value.categoryType == CategoryType.PROMOTION) {
            return null
        }
        productListViewModel.loadProductList()
        return Unit
    }
}
