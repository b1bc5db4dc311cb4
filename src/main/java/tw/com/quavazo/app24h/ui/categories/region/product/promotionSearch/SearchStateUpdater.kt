/*
 * Suspending callback that rebuilds the search UI state for a given page and writes it into
 * searchResultFlow. It maps the current filter scope to a PChomeSource and works out whether the
 * end of the results is reached from the size of pageMap. It then copies the current SearchUiState
 * with the view model's keyword, category, filters, query type, sort key, brand and page.
 * Collectors of the flow see the new state on assignment.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.common.SearchUiState
import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

class SearchStateUpdater(private val viewModel: PromotionSearchViewModel) : suspend (Int) -> Unit {

    override suspend fun invoke(page: Int) {
        val scope = (viewModel.searchFilterState.value as SearchFilter).currentScope()
        // ALL maps to All and H24 to PChome24h; any other scope falls back to All.
        val sourceEnum = when (scope) {
            ProductSearchServiceClient.SearchScope.ALL -> PChomeSource.All
            ProductSearchServiceClient.SearchScope.H24 -> PChomeSource.PChome24h
            else -> PChomeSource.All
        }
        val flow = viewModel.searchResultFlow
        val value = flow.value as SearchUiState
        // Only a non-empty result count that is a multiple of the page size of 20 may have more pages
        val reachedEnd = !(!(viewModel.pageMap.value as Map<*, *>).isEmpty() &&
            (viewModel.pageMap.value as Map<*, *>).size % 20 == 0)
        // Replaces the flow's value instead of mutating it, so collectors get a new state;
        // hasMoreFlag and sortKeyValue pass through unchanged from the view model.
        flow.value = SearchUiState.copyWith(
            value,
            false,
            null,
            viewModel.keywordState.value as String,
            viewModel.categoryIdValue,
            viewModel.filtersSnapshot,
            null,
            null,
            "",
            viewModel.queryTypeState.value as SearchQueryType,
            reachedEnd,
            viewModel.hasMoreFlag,
            viewModel.sortKeyValue,
            sourceEnum,
            viewModel.brandIdValue,
            null,
            null,
            page,
            49251
        )
    }
}
