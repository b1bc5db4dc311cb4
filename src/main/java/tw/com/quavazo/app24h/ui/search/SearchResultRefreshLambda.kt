/*
 * Logs a full re-search analytics event, then resets paging, selects the all category and reloads
 * results, in that order.
 */
package tw.com.quavazo.app24h.ui.search

import android.os.Bundle
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

suspend fun refreshSearchResult(searchResultViewModel: SearchViewModel, searchRoadSignId: String, searchResultKeyWord: State<String>) {
    AnalyticsTracker.logEvent("search", Bundle().apply {
        putString("method", "research_all")
        putString("search_term", searchResultKeyWord.value)
        // Keeps only the text after the first h24/; without that marker the whole id is sent.
        putString("sign", searchRoadSignId.substringAfter("h24/"))
    })
    searchResultViewModel.resetPager()
    searchResultViewModel.selectCategory("all")
    searchResultViewModel.initialize()
}
