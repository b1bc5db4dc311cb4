/*
 * Hands the whole impressions list to the view model's singleFetcher in one submitAll call, and
 * ignores the scope argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope

class ImpressionSendLambda(val cr: PromotionSearchViewModel, val impressions: List<String>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        cr.singleFetcher.submitAll(impressions)
    }
}
