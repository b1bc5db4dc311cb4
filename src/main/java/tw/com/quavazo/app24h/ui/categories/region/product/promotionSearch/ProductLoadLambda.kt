/*
 * Calls the view model's loadProductPage when invoked; the CoroutineScope argument goes unused.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope

class ProductLoadLambda (val cr: PromotionSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        cr.loadProductPage()
    }
}
