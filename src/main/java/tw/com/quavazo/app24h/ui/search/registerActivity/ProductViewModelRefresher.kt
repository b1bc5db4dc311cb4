package tw.com.quavazo.app24h.ui.search.registerActivity

/**
 * Resets the view model's attribute state, then reloads the filter options.
 */
class ProductViewModelRefresher(private val registerActivityProductViewModel: SearchViewModel) {
    suspend fun refresh() {
        // Unlike SearchKeyUpdater, keyword, query type and filter are left as they are.
        registerActivityProductViewModel.resetAttributeState()
        registerActivityProductViewModel.loadFilterOptions()
    }
}
