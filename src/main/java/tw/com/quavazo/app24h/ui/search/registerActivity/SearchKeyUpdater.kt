package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.ui.common.SearchQueryType

/**
 * Resets the view model's attribute state, applies a new search key with the normal query type,
 * resets the filter and reloads the filter options.
 */
class SearchKeyUpdater(
    private val registerActivityProductViewModel: SearchViewModel,
    private val searchKey: String
) {
    suspend fun update() {
        // Attribute state is cleared before the new keyword, query type and filter are set, so
        // loadFilterOptions runs last and sees all new values.
        registerActivityProductViewModel.resetAttributeState()
        registerActivityProductViewModel.keywordState.value = searchKey
        registerActivityProductViewModel.queryTypeState.value = SearchQueryType.Normal
        registerActivityProductViewModel.resetFilter()
        registerActivityProductViewModel.loadFilterOptions()
    }
}
