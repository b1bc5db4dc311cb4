/*
 * Adds every section of the search results page to a lazy list scope in a fixed top-to-bottom
 * order. The order is: the promotion area and filter bar, the list or count header, spell-check
 * suggestions and the related header. After those comes either a refresh button, or customer
 * items, a merge banner, products in pages of 20 with keyword blocks between pages, and a closing
 * section. The function holds no state of its own. Every flag, list and callback comes from the
 * caller, and each condition below picks which items appear for that state.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.common.BookMergeInfo
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import pageapi.Promotion
import tw.com.quavazo.app24h.ui.search.registerActivity.RegisterActivityVo
import tw.com.quavazo.shared24h.client.SingleFetcher

fun LazyListScope.searchResultsLazyList(
    results: List<SearchResultList>,
    searchState: SearchResultParam,
    isRefreshing: Boolean,
    filterBar: FilterAttributeBarParams?,
    coupon: CouponVo?,
    regionProduct: Promotion?,
    registerState: RegisterActivityVo?,
    showHeader: Boolean,
    showRelated: Boolean,
    csItems: List<ProductItemState>,
    bannerState: BookMergeInfo,
    onItemClick: (SearchResultList) -> Unit,
    onKeywordClick: (String) -> Unit,
    isSearching: Boolean,
    onRetry: () -> Unit,
    isLoadingMore: Boolean,
    onFilterClick: () -> Unit,
    onClear: () -> Unit,
    onKeyword: (String) -> Unit,
    onRefresh: () -> Unit,
    listState: LazyListState,
    onNavigate: (String) -> Unit,
    keyword: String,
    keywords: List<String>,
    expandedKeys: Set<String>,
    collapsedKeys: Set<String>,
    isLastPage: Boolean,
    scope: CoroutineScope,
    onSectionSelect: suspend (Int, Int, String) -> Unit,
    onAddToCart: () -> Unit,
    client: SingleFetcher,
    onSelectItem: (Boolean, Int) -> Unit,
    onFavorite: suspend (Boolean, Int) -> Unit,
    scrollState: MutableState<Boolean>,
    onRelatedKeyword: (String) -> Unit,
    onRelatedAction: (String, Int, String?) -> Unit,
    onDismiss: (Boolean, Int) -> Unit,
    onItemAction: (String, Int) -> Unit
) {
    // A finished search with no results skips both the promotion area and the filter bar. While
    // loading or refreshing, the promotion area still shows.
    if (results.isNotEmpty() || searchState.isLoading || isRefreshing) {
        // 優惠券 / 促銷頭部區域
        item {
            CouponSection(
                coupon,
                isRefreshing,
                onItemClick,
                onKeywordClick,
                isSearching,
                onRetry,
                isLoadingMore,
                regionProduct,
                registerState,
                onFilterClick,
                onClear,
                onKeyword,
                onRefresh
            )
        }

        // 篩選列（重新整理時不顯示）
        if (filterBar != null && !isRefreshing) {
            item(key = "FilterBar") { FilterBar(filterBar, listState) }
        }
    }

    // 搜尋結果標頭
    if (coupon == null && regionProduct == null && registerState == null && showHeader) {
        // The list header is shown only when no coupon, region promotion or register activity is
        // present.
        item { SearchListHeader(listState) }
    }

    // 搜尋結果總數標頭
    if (searchState.totalRow > 0 && !searchState.hideTotalRow && !showHeader) {
        item {
            SearchResultCountHeader(searchState, listState)
        }
    }

    // 拼字修正建議
    if (results.isNotEmpty() && searchState.spellCheckKeyWordList.isNotEmpty() && regionProduct == null && registerState == null) {
        // Spell-check suggestions are hidden whenever a region promotion or register activity is
        // shown, even if there are results.
        item { SpellCheckSuggestions(searchState, onNavigate, listState) }
    }

    // 相關標頭
    if (showRelated && results.isNotEmpty()) {
        item { SearchHeaderItem(searchState) }
    }

    // 重新整理中或結果內容
    if (isRefreshing) {
        // While refreshing, the product rows, keyword blocks and closing section are all left out.
        item { DailyRefreshButton() }
    } else {
        if (csItems.isNotEmpty()) {
            item { OrderDetailRenderer(csItems, onKeyword) }
        }

        // 書籍合併橫幅
        if (bannerState.isBookMerged) {
            item { SearchResultItem(searchState, bannerState, onKeyword) }
        }

        // 每 20 筆一頁的商品列表
        var offset = 0
        // Splitting into pages of 20 sets where keyword blocks can be inserted. For example, 45
        // results give pages of 20, 20 and 5.
        results.chunked(20).forEachIndexed { pageIndex, pageItems ->
            val pageOffset = offset
            // Keys are absolute positions, so they stay unique across pages. For example, index 3
            // on the second page gets key 23.
            itemsIndexed(pageItems, key = { index, _ -> pageOffset + index }) { index, item ->
                searchPageGridItem(
                    item = item,
                    position = pageOffset + index,
                    expandedKeys = expandedKeys,
                    collapsedKeys = collapsedKeys,
                    pagination = searchState,
                    isLastPage = isLastPage,
                    scope = scope,
                    keyword = keyword,
                    onSectionSelect = onSectionSelect,
                    onAddToCart = onAddToCart,
                    client = client,
                    onSelectItem = onSelectItem,
                    onFavorite = onFavorite,
                    onDismiss = onDismiss,
                    onItemAction = onItemAction,
                    scrollState = scrollState
                )
            }
            offset += pageItems.size
            val endIndex = offset
            val relatedSearchKey = "relatedSearch_${keyword}_${pageIndex + 1}"
            // A block follows each full page up to position 200, so there are at most 10 blocks. A
            // lone short list also gets one block once its end is reached. With 45 results, blocks
            // follow 20 and 40 but not 45. With 12 results and `endReached`, one block follows 12.
            if (keywords.isNotEmpty() && endIndex <= 200 &&
                (endIndex % 20 == 0 || (results.size < 20 && searchState.endReached))
            ) {
                // Building the key from the end position makes each keyword block's key distinct
                // from the others.
                item(key = "most_searched_keywords_$endIndex") {
                    MostSearchedKeywords(
                        keywords,
                        onKeyword,
                        keyword,
                        expandedKeys,
                        relatedSearchKey,
                        onRelatedKeyword,
                        pageIndex + 1,
                        onRelatedAction
                    )
                }
            }
        }

        // 搜尋結果尾端區塊
        item { SearchSection(searchState, results) }
    }
}
