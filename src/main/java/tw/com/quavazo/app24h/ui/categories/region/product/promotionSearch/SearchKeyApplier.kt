/*
 * Starts a normal keyword search: it prepares the search, sets the key and the query type, resets
 * the filters, then runs the search, in that order.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.ui.common.SearchQueryType

class SearchKeyApplier(
    private val viewModel: PromotionSearchViewModel,
    private val key: String
) {
    suspend fun apply() {
        viewModel.prepareSearch()
        viewModel.searchKeyState.value = key
        viewModel.queryTypeState.value = SearchQueryType.Normal
        viewModel.resetFilters()
        viewModel.runSearch()
    }
}
