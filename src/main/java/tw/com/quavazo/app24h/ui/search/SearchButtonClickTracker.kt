/*
 * Sends a clickButton page event for the app search header and picks the page id according to the
 * page type derived from the route.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

fun searchButtonClickTracker(
    searchViewModel: SearchViewModel2,
    defaultKeyword: String,
    sourcePageId: String,
    previousRoute: String,
    keywordBeforeClear: MutableState<String>
) {

    var keywordBeforeClear = keywordBeforeClear.value

    val pageType = SearchViewModel2.routeToPageType(previousRoute, sourcePageId)
    val id = "header-app-search"
    val action = "clickButton"

    // When the route maps to the search page type, the page id is resolved from the previous route
    // and the default keyword. For any other type, the caller's sourcePageId is used as is.
    val pageId = if (pageType == "search") {
        SearchViewModel2.resolveSourcePageId(previousRoute, defaultKeyword)
    } else {
        sourcePageId
    }

    // The placement and feature ids are fixed, so every click from this header reports the same
    // identifiers.
    SstEventTracker.enqueuePageEvent(
        pageId = pageId,
        pageType = pageType,
        actionType = action,
        eventTracking = EventTracking(
            placement = Placement(id = id),
            feature = Feature(
                id = "feature-app-search",
                name = "search-bar"
            )
        )
    )
}
