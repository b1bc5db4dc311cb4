/*
 * Sends a search-submit click event from the app search header. It builds the feature and
 * placement, works out the page type from the previous route and source page, and queues the whole
 * thing as a clickButton page event.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target

fun SearchViewModel2.trackSearchClickEvent(
    defaultKeyword: String,
    keyword: String,
    targetUrl: String,
    previousRoute: String,
    sourcePageId: String,
    isFromApiKeyword: Boolean,
) {
    // The description separates a submit of the API-supplied keyword (empty-submit) from an
    // ordinary one. The content is always the keyword.
    val feature = Feature(
        id = "feature-app-search",
        desc = if (isFromApiKeyword) "search-empty-submit" else "search-submit",
        content = keyword,
    )

    val eventTracking = EventTracking(target = Target(id = targetUrl), placement = Placement(id = "header-app-search"), feature = feature)
    val pageType = SearchViewModel2.routeToPageType(previousRoute, sourcePageId)

    // Only when the page type is search is the page id resolved from the previous route and the
    // default keyword. Otherwise the caller's sourcePageId is passed through unchanged.
    SstEventTracker.enqueuePageEvent(
        pageId = if (pageType == "search") SearchViewModel2.resolveSourcePageId(previousRoute, defaultKeyword) else sourcePageId,
        pageType = pageType,
        action = "clickButton",
        event = eventTracking,
    )
}
