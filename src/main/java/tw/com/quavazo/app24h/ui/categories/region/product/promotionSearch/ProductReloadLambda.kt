/*
 * Reloads the view model's attributes and then fetches products, in that order, and ignores the
 * CoroutineScope argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope

class ProductReloadLambda(val productViewModel: PromotionSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        productViewModel.loadAttributes()
        productViewModel.fetchProducts()
    }
}
