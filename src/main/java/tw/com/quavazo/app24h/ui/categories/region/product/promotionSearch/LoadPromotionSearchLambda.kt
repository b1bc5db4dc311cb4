/*
 * Starts the brand search and the promotion data load concurrently in the given scope and waits
 * for both.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadPromotionSearchLambda(private val viewModel: PromotionSearchViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val brandDeferred = scope.async { BrandSearchLoader(viewModel)() }
            val promotionDeferred = scope.async { LoadPromotionDataLambda(viewModel)(this) }
            brandDeferred.await()
            promotionDeferred.await()
        } catch (e: Error) {
            scope::class.simpleName
            e.stackTraceToString()
        }
    }
}
