package tw.com.quavazo.app24h.ui.search

/**
 * 當使用者點擊推薦關鍵字時，追蹤事件。
 *
 * @param searchViewModel 共用 ViewModel
 * @param actionType 動作類型
 * @param index 被點擊項目的位置
 * @param term 被點擊的關鍵字
 * @param defaultKeyword 預設關鍵字
 * @param sourcePageId 來源頁面 id
 * @param previousRoute 前一個路由
 */
class SuggestionKeywordSearch(
    private val searchViewModel: SearchViewModel2,
    private val actionType: String,
    private val index: String,
    private val term: String,
    private val defaultKeyword: String,
    private val sourcePageId: String,
    private val previousRoute: String
) {
    /**
     * Records the recommendation event, then the search click; index goes out as categoryId, and
     * the caller's previousRoute is sent as sourceRoute.
     */
    suspend operator fun invoke() {
        searchViewModel.trackDailyRecommendation(actionType, index, term)
        searchViewModel.trackSearchClick(
            previousRoute = "suggestion-keyword",
            keyword = term,
            categoryId = index,
            defaultKeyword = defaultKeyword,
            sourceName = "DailyManual",
            sourcePageId = sourcePageId,
            sourceRoute = previousRoute
        )
    }
}
