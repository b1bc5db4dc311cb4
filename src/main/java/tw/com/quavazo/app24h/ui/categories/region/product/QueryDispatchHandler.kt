/*
 * Launches a search when a query is submitted, using triggerSearch in mode 0 and
 * onSearchWithKeyword otherwise.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState

class QueryDispatchHandler(
    val scope: CoroutineScope,
    val categoryModel: CategoryPanelState,
    val viewModel: ProductListViewModel,
    val mode: Int
) : (String) -> Unit {
    override fun invoke(query: String) {
        when (mode) {
            0 -> scope.launch { triggerSearch(viewModel) }
            else -> scope.launch { onSearchWithKeyword(viewModel) }
        }
        // Runs right after launch returns, so the panel opens before the search finishes.
        categoryModel.showPanel()
    }
}
