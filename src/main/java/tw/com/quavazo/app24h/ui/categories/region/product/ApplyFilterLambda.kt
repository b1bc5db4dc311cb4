/*
 * Applies the chosen attributes and search filter to a product list view model, then starts a
 * product load in the view model's scope and calls invalidate on pendingCallback when one is set.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.search.SearchFilter

class ApplyFilterLambda(
    private val viewModel: ProductListViewModel,
    private val actualAttrItems: List<AttributesVo>,
    private val filterVo: SearchFilter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filterItems.value.clear()
        viewModel.filterItems.value.addAll(actualAttrItems)
        viewModel.searchParams.value = filterVo
        // This must follow the two updates above: hasFilters is true when any attribute is
        // selected or when isDefaultFilter reports false for the new filter.
        viewModel.hasFilters.value = viewModel.filterItems.value.isNotEmpty() || !filterVo.isDefaultFilter()
        viewModel.loadWithTiming()
        val uiStateValue = viewModel.uiState.value
        viewModel.uiState.value = uiStateValue.copy(isLoading = true)
        viewModel.scope.launch {
            viewModel.loadProducts(showLoading = false)
        }
        viewModel.pendingCallback?.invalidate()
        viewModel.uiState.value = uiStateValue.copy(isLoading = false)
    }
}
