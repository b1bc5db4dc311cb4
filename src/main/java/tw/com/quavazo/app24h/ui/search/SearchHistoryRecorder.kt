/*
 * Sends two tracking events for a tapped recent-search entry, using values fixed at construction.
 */
package tw.com.quavazo.app24h.ui.search

/**
 * 封裝點擊搜尋歷史（Recent Search）的事件上報，無 Compose / View 依賴，純 SearchViewModel2 互動。
 */
class SearchHistoryRecorder(
    private val searchViewModel: SearchViewModel2,
    private val actionType: String,
    private val index: String,
    private val term: String,
    private val defaultKeyword: String,
    private val sourcePageId: String,
    private val previousRoute: String
) {
    suspend fun record() {
        // The recent-search click is reported first, then a search click tagged history-keyword
        // that takes the term as keyword and the index as search word.
        searchViewModel.trackRecentClick(actionType, index)
        searchViewModel.trackSearchClick(
            "history-keyword",
            keyword = term,
            searchWord = index,
            keyWords = defaultKeyword,
            sourcePage = "SearchHistory",
            sourcePageId = sourcePageId,
            previousRoute = previousRoute
        )
    }
}
