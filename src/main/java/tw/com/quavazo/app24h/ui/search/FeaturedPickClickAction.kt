/*
 * Records a click on a featured search term as two tracking calls on the view model, with the
 * hot-click record sent before the search-click record.
 */
package tw.com.quavazo.app24h.ui.search

suspend fun featuredPickClick(searchViewModel: SearchViewModel2, actionType: String, rowIndex: String, term: String, positionType: String, index: String, defaultKeyword: String, sourcePageId: String, previousRoute: String) {
    searchViewModel.trackHotClick(actionType = actionType, rowIndex = rowIndex, term = term, positionType = positionType)
    // The index argument is sent as the target URL, and the position type is always SystemManual,
    // whatever positionType was passed.
    searchViewModel.trackSearchClick(action = "hot-keyword", keyword = term, targetUrl = index, defaultKeyword = defaultKeyword, positionType = "SystemManual", sourcePageId = sourcePageId, previousRoute = previousRoute)
}
