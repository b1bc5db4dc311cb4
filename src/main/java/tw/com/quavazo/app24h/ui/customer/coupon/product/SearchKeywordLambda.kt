/*
 * Starts a new keyword search on the view model, first wiping attribute items, filters and earlier
 * results.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope

internal class SearchKeywordLambda(private val couponProductViewModel: ProductSearchViewModel, private val keyWord: String) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        couponProductViewModel.setActualAttrItems(attrItems = emptyList())
        couponProductViewModel.keywordFlow.value = keyWord
        couponProductViewModel.resetFilterState()
        couponProductViewModel.clearResults()
        // The search is started only after the keyword is stored and filter state and results have
        // been cleared.
        couponProductViewModel.performSearch()
    }
}
