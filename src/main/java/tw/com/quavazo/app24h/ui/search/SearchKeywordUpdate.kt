/*
 * Puts keyword into the SearchViewModel's queryState and reruns the search through its reset,
 * start and initialize calls.
 */
package tw.com.quavazo.app24h.ui.search

/**
 * 更新搜尋關鍵字並重新執行相關搜尋。
 *
 * @param searchResultViewModel 搜尋操作的 ViewModel
 * @param keyword 新的搜尋關鍵字
 */
class SearchKeywordUpdate(
    private val searchResultViewModel: SearchViewModel,
    private val keyword: String,
) {
    suspend operator fun invoke() {
        searchResultViewModel.resetPager()
        searchResultViewModel.queryState.value = keyword
        searchResultViewModel.startSearch()
        // Filters are reset only after startSearch has returned, not before it.
        searchResultViewModel.resetFilters()
        searchResultViewModel.initialize()
    }
}
