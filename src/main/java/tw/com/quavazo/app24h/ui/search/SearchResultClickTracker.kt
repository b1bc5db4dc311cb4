/*
 * Routes a tapped search suggestion by reporting the click to the callback for its area, then
 * always starting the area search.
 */
package tw.com.quavazo.app24h.ui.search

class SearchResultClickTracker(
    private val onRecentClick: (click: String, i: String, keyword: String) -> Unit,
    private val onDailyClick: (click: String, index: String, keyword: String) -> Unit,
    private val onHotClick: (click: String, row: String, index: String, keyword: String, type: String) -> Unit,
    private val onAreaSearch: (keyword: String, isKeyword: Boolean, area: String, index: String) -> Unit
) : (String, String, String, String, String, Boolean) -> Unit {

    override operator fun invoke(keyword: String, positionType: String, rowIndex: String, index: String, area: String, isKeyword: Boolean) {

        // 統計點擊的類別（最近搜尋、每日必搜或熱門搜尋）
        when (area) {
            "recently" -> onRecentClick("click",index,keyword)

            "daily" -> onDailyClick("click",index,keyword)
            "hot" -> onHotClick("click",rowIndex,index,keyword,positionType)
        }
        onAreaSearch(keyword,
            isKeyword,area,index)
    }
}
