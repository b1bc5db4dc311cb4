/*
 * Applies a chosen filter to the promotion search view model from a coroutine: it stores the
 * attribute items, the filter and the Filter query type, then refreshes and suspends until
 * awaitSearchResults returns.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.SearchFilter

internal class ApplyFilterSuspend(
    private val viewModel: PromotionSearchViewModel,
    private val actualAttrItems: List<AttributeVo>,
    private val filterVo: SearchFilter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setActualAttrItems(actualAttrItems)
        viewModel.currentFilter.value = filterVo
        viewModel.queryType.value = SearchQueryType.Filter
        // Called after the three assignments, so the refresh can see the new filter.
        viewModel.refreshFilterResults()
        viewModel.awaitSearchResults()
    }
}
