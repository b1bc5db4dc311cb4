/*
 * Rebuilds the search result state from the view model's current keyword, filters and paging
 * fields, adding the caller's searchFlags.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient

/**
 * 依目前的搜尋範圍與搜尋條件更新搜尋結果狀態
 */
internal suspend fun ProductSearchViewModel.updateSearchSource(searchFlags: Int) {
    val searchScope = _searchFilterState.value.toSearchScope()
    // H24 maps to PChome24h; ALL and every other scope map to All.
    val source = when (searchScope) {
        ProductSearchServiceClient.SearchScope.H24 -> PChomeSource.PChome24h
        ProductSearchServiceClient.SearchScope.ALL,
        -> PChomeSource.All
        else -> PChomeSource.All
    }
    // searchCategoryName is always reset to empty here, while the other fields come from current
    // view model values.
    _searchResultState.value = _searchResultState.value.copy(
        searchKeyWord = _keywordFlow.value,
        searchBrands = pendingItems,
        spellCheckKeyWordList = attributeList,
        searchCategoryName = "",
        searchType = _searchTypeState.value,
        searchFilterScope = hasMorePages,
        page = totalCount,
        bookMergeInfo = source,
        experiment = nextPageToken,
        searchFlags = searchFlags,
    )
}
