/*
 * For every category type except PROMOTION, refreshes the cart state before loading the product
 * list; for PROMOTION it does nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

class RefreshProductsLambda(
    private val viewModel: ProductListViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.uiState.value.categoryType != CategoryType.PROMOTION) {
            viewModel.refreshCartState()
            viewModel.loadProductList()
        }
    }
}
