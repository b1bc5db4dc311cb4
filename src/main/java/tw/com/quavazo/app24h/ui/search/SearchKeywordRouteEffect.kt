/*
 * Forwards a placement view for the search page to trackPlacementView and renames the inputs on
 * the way.
 */
package tw.com.quavazo.app24h.ui.search

/**
 * SearchKeywordRouteEffect:
 * Passes the search entry information on to the search view model.
 */
suspend fun searchKeywordRouteEffect(searchViewModel: SearchViewModel2,
                                     section: String,
                                     sourcePageId: String,
                                     previousRoute: String,
                                     keyword: String,
                                     defaultKeyword: String) {
    // previousRoute becomes sourceSection, keyword becomes sourceContentId and defaultKeyword
    // becomes title.
    searchViewModel.trackPlacementView(
        section = section,
        sourcePageId = sourcePageId,
        sourceSection = previousRoute,
        sourceContentId = keyword,
        title = defaultKeyword
    )
}
