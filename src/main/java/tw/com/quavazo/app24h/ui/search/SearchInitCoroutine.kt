/*
 * Resets the search view model, fills it from the incoming search arguments, then starts the
 * search with initialize. A repeat call with the same timestamp returns without doing any work.
 * The order matters: old paging, jobs, suggestions, filters and lists are cleared first, then
 * preferences pick the layout and guide state, brands and attributes become selected entries,
 * filter arguments decide the query type, and previousDefault is written last.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.event.EventTracker3
import tw.com.quavazo.app24h.ui.common.SearchQueryType

internal suspend fun SearchInitCoroutine(
    timestamp: String,
    initial: MutableState<Boolean>,
    previousDefault: MutableState<String>,
    context: Context,
    searchResultViewModel: SearchViewModel,
    isFullCategory: Boolean,
    searchRoadSignId: String,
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
    categorySharedViewModel: SearchViewModel4
) {
    // Runs on the first pass, or when a new non-blank timestamp differs from the last handled one
    if (initial.value || (timestamp.isNotBlank() && timestamp != previousDefault.value)) {
        // The caller suspends until every step below, including initialize, has run on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            EventTracker3.trackPageView(context, null)
            // Cleared at once, so later calls need a new non-blank timestamp to run again.
            initial.value = false
            searchResultViewModel.resetPager()
            searchResultViewModel.searchJob?.cancel()
            searchResultViewModel.suggestionState.value = ArrayList()
            searchResultViewModel.resetFilters()
            searchResultViewModel.isRefreshing = isFullCategory
            searchResultViewModel.selectCategory(searchRoadSignId)
            searchResultViewModel.brandTextState.value = categoryFilterId
            searchResultViewModel.attrQueryState.value = ""
            // The match is exact: a stored "Grid" gives Grid, while "grid", a missing value or
            // anything else gives List.
            val defaultSearchTypeLabel =
                searchResultViewModel.prefs.getString("searchResultType", "List")
            searchResultViewModel.presentTypeState.value =
                when (defaultSearchTypeLabel) {
                    "List" -> SearchResultPresentType.List
                    "Grid" -> SearchResultPresentType.Grid
                    else -> SearchResultPresentType.List
                }
            searchResultViewModel.expandedState.value = searchResultViewModel.prefs.getBoolean("isGuideWatched", false)
            // A saved category list is restored once, and the shared copy is set to null so it is
            // not reused.
            if (categoryPrevList != null) {
                searchResultViewModel.categoryState.value = categoryPrevList
                categorySharedViewModel.prevCategoryList.value = null
            }
            searchResultViewModel.queryState.value = searchKeyWord
            // These lists are emptied before refilling so that entries from an earlier trigger do
            // not pile up.
            searchResultViewModel.recentSearches.value.clear()
            searchResultViewModel.itemList.clear()
            searchResultViewModel.selectedAttributes.value.clear()
            if (searchBrands.isNotEmpty()) {
                // Brands fill the recent and item lists only when there is no keyword, but they
                // always become Brand selections whose key and label are both the brand string.
                if (searchKeyWord.isBlank()) {
                    searchResultViewModel.recentSearches.value.addAll(searchBrands)
                    searchResultViewModel.itemList.addAll(searchBrands)
                }
                searchResultViewModel.selectedAttributes.value.addAll(
                    searchBrands.map {
                        AttributeVo(
                            attr_key = it,
                            attr_label = it,
                            attributeKey = AttributeKey.Brand
                        )
                    }
                )
            }
            if(searchAttributes.isNotEmpty()) {
                searchResultViewModel.selectedAttributes.value.addAll(
                    searchAttributes.map {
                        AttributeVo(
                            attr_key = it,
                            attr_label = it,
                            attributeKey = AttributeKey.Attribute
                        )
                    }
                )
            }
            // For example, a minimum price of "100" alone makes this true and builds a filter with
            // an empty maxPrice; when it is false, filterState keeps whatever resetFilters left.
            val hasFilter =  (
                searchIsSaleOnly
                || searchSource.isNotBlank()
                || searchMinPrice.isNotBlank()
                || searchMaxPrice.isNotBlank()
                || searchPickUp.isNotBlank()
            )
            if (hasFilter) {
                searchResultViewModel.filterState.value = SearchFilterVo(
                    isSaleOnly = searchIsSaleOnly,
                    tobsOnly = parseSearchSource(searchSource),
                    minPrice = searchMinPrice,
                    maxPrice = searchMaxPrice,
                    pickUpType = parsePickupTypes(searchPickUp)
                )
            }
            // Brands, attributes or a category filter also count, so brands alone set the Filter
            // query type while leaving filterState untouched.
            val hasSearchFilter =  (
                    hasFilter
                    || searchBrands.isNotEmpty()
                    || searchAttributes.isNotEmpty()
                    || categoryFilterId.isNotBlank()
                    )
            if (hasSearchFilter) {
                searchResultViewModel.queryType = SearchQueryType.Filter
            }
            searchResultViewModel.initialize()
            // Stored last; a first pass with a blank timestamp stores a blank value.
            previousDefault.value = timestamp
        }
    }
}
