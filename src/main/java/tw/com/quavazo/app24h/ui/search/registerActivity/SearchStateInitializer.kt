/*
 * Rebuilds the search view model's state from incoming search parameters. It resets attributes and
 * filters, restores the saved result layout and guide flag from preferences, and seeds the brand
 * and attribute selections. It then picks the query type, reloads recent keywords, and starts
 * loading activity state and filter options. The timestamp is stored last, which lets the caller
 * skip repeat runs.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.EventTracker3
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.app24h.ui.search.SearchViewModel4
import tw.com.quavazo.app24h.ui.search.parsePickupTypes
import tw.com.quavazo.app24h.ui.search.parseSearchSource

suspend fun searchStateInitializer(
    context: Context,
    viewModel: SearchViewModel,
    categoryFilterId: String,
    categoryPrevList: CategoryAllVo?,
    searchKeyWord: String,
    searchIsSaleOnly: Boolean,
    searchSource: String,
    searchMinPrice: String,
    searchMaxPrice: String,
    searchPickUp: String,
    searchBrands: List<String>,
    searchAttributes: List<String>,
    timestamp: String,
    initial: MutableState<Boolean>,
    categorySharedViewModel: SearchViewModel4,
    previousDefault: MutableState<String>
) {
    EventTracker3.trackPageView(context, null)
    // initial is cleared first, so the first-entry branch in bottomBarInitLauncher does not fire
    // again even if a later step throws. previousDefault is set only at the end.
    initial.value = false
    viewModel.resetAttributeState()

    // The query type starts as Normal and is switched to Filter further down only when some filter
    // input is present.
    viewModel.queryTypeState.value = SearchQueryType.Normal
    viewModel.resetFilter()

    // keywordInputState takes categoryFilterId; the search keyword itself goes to keywordState
    // below.
    viewModel.keywordInputState.value = categoryFilterId
    // Any stored value other than "Grid" gives List, and a missing key also falls back to "List".
    viewModel.filterState.value = when (viewModel.prefs.getString("searchResultType", "List")) {
        "List" -> SearchResultPresentType.List
        "Grid" -> SearchResultPresentType.Grid
        else -> SearchResultPresentType.List
    }
    viewModel.presentTypeState.value = viewModel.prefs.getBoolean("isGuideWatched", false)

    // A passed category becomes the selection, and the shared view model's state is set to null.
    if (categoryPrevList != null) {
        viewModel.selectedItemState.value = categoryPrevList
        categorySharedViewModel.mutableState.value = null
    }

    viewModel.keywordState.value = searchKeyWord
    val sessionId = viewModel.sessionId

    // All three collections are emptied before being refilled, so selections from an earlier
    // search do not carry over.
    viewModel.attrItemsState.value.clear()
    viewModel.categoryItems.clear()
    viewModel.attrItemsSnapshot.value.clear()

    // Brands always go into the snapshot, but into attrItemsState and categoryItems only when both
    // the keyword and the session id are blank. For example, keyword "shoe" with brands [A] adds A
    // to the snapshot only.
    if (searchBrands.isNotEmpty()) {
        if (searchKeyWord.isBlank() && sessionId.isBlank()) {
            viewModel.attrItemsState.value.addAll(searchBrands)
            viewModel.categoryItems.addAll(searchBrands)
        }
        viewModel.attrItemsSnapshot.value.addAll(searchBrands.map {
            AttributeVo(title = it, value = it, key = AttributeKey.Brand)
        })
    }
    if (searchAttributes.isNotEmpty()) {
        viewModel.attrItemsSnapshot.value.addAll(searchAttributes.map {
            AttributeVo(title = it, value = it, key = AttributeKey.Attribute)
        })
    }

    // Default means the sale-only flag is off and all four filter strings are blank. For example,
    // searchMinPrice "100" alone makes the filter non-default.
    val isDefaultFilter = !searchIsSaleOnly &&
            searchSource.isBlank() &&
            searchMinPrice.isBlank() &&
            searchMaxPrice.isBlank() &&
            searchPickUp.isBlank()

    // A SearchFilter is built only for non-default input; otherwise advancedFilterState keeps what
    // resetFilter left.
    if (!isDefaultFilter) {
        viewModel.advancedFilterState.value = SearchFilter(
            searchIsSaleOnly = searchIsSaleOnly,
            searchMinPrice = searchMinPrice,
            searchMaxPrice = searchMaxPrice,
            searchSource = parseSearchSource(searchSource),
            searchPickUp = parsePickupTypes(searchPickUp)
        )
    }

    // Any active filter, brand, attribute or category switches the query to filter mode
    if (!isDefaultFilter ||
        searchBrands.isNotEmpty() ||
        searchAttributes.isNotEmpty() ||
        categoryFilterId.isNotBlank()
    ) {
        viewModel.queryTypeState.value = SearchQueryType.Filter
    }

    try {
        // The cast requires the state to hold an ArrayList. A failed cast or keyword load is
        // logged, and the rest of the setup still runs.
        val history = viewModel.historyState.value as ArrayList<String>
        history.clear()
        history.addAll(viewModel.loadRecentKeywords())
    } catch (e: Exception) {
        tw.com.quavazo.app24h.util.ErrorLogger.logError(SearchViewModel::class, e)
    }

    // Activity state loads in the view model's own scope and is not awaited, so it can finish
    // after this function returns.
    viewModel.viewModelScope.launch {
        viewModel.loadActivityState()
    }

    viewModel.loadFilterOptions()

    // Recording the timestamp last makes bottomBarInitLauncher skip setup until a different
    // non-blank timestamp arrives.
    previousDefault.value = timestamp
}
