/*
 * Restores the saved result layout into the UI state, then refills the recent-search list from
 * stored keywords.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import java.util.ArrayList

suspend fun restoreLayoutAndListState(productViewModel: ProductListViewModel) {
    val type = productViewModel.preferences.getString("searchResultType", "List")
    // Any stored value other than "Grid", including a missing one, gives the List layout.
    val layoutType = if (type == "List") {
        ProductLayoutType.List
    }  else if (type == "Grid") {
        ProductLayoutType.Grid
    } else {
        ProductLayoutType.List
    }
    productViewModel.uiState.value = productViewModel.uiState.value.copy(
        layoutType = layoutType
    )
    with(productViewModel) {
        try {
            // The list is cleared and refilled in place. A failed cast or a failed keyword load is
            // only logged, and the layout change made above is kept.
            val list = recentSearchState.value as ArrayList<String>
            list.clear()
            list.addAll(getRecentKeywords())
        } catch (e: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(ProductListViewModel::class, e)
        }
    }
}
