/*
 * Starts a plain keyword search. After loading attributes it stores the keyword, sets the query
 * type to Normal and clears filters, and only then fetches products.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.SearchQueryType

class SearchKeyLambda(val productViewModel: PromotionSearchViewModel, val keyword: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        productViewModel.loadAttributes()
        productViewModel.searchKey.value = keyword
        productViewModel.queryType.value = SearchQueryType.Normal
        productViewModel.clearFilters()
        productViewModel.fetchProducts()
    }
}
