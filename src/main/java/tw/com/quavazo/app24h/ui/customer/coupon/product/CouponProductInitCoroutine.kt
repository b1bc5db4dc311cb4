/*
 * Resets a product-search view model and fills it from incoming navigation parameters, then loads
 * coupons and runs a search. The steps run in a fixed order. Old results and filter state are
 * cleared first. Stored preferences then restore the list or grid choice and the guide flag. The
 * passed brands, attributes and price, source and pickup values rebuild the attribute lists, the
 * filter and the query type. Only after that are loadCoupons and performSearch called. The
 * timestamp written at the end is what the refresh gate compares against to avoid running this
 * twice.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.shared24h.util.AppLogger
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

suspend fun CouponProductInitCoroutine(
    context: Context,
    couponProductViewModel: ProductSearchViewModel,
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
    initialDelegate: MutableState<Boolean>,
    categorySharedViewModel: SearchViewModel4,
    previousDefaultDelegate: MutableState<String>
) {
    EventTracker3.trackPageView(context, null)
    // Clearing the first-run flag makes later refresh checks depend only on whether a new
    // timestamp arrives.
    initialDelegate.value = false

    couponProductViewModel.clearResults()

    // Starts as Normal and is only raised to Filter in step 5, so a keyword-only search stays
    // Normal.
    couponProductViewModel.searchQueryType.value = SearchQueryType.Normal
    couponProductViewModel.resetFilterState()

    couponProductViewModel.categoryId.value = categoryFilterId

    // 初始化搜尋結果呈現類型
    val savedType = couponProductViewModel.prefs.getString("searchResultType", "List")
    // Any stored value other than "Grid", including the "List" default used when the key is
    // missing, gives the List layout.
    couponProductViewModel.searchResultPresentType.value = when (savedType) {
        "List" -> SearchResultPresentType.List
        "Grid" -> SearchResultPresentType.Grid
        else -> SearchResultPresentType.List
    }
    couponProductViewModel.isGuideWatched.value = couponProductViewModel.prefs.getBoolean("isGuideWatched", false)

    // --- 步驟 1: 載入上一步的分類資訊 ---
    if (categoryPrevList != null) {
        couponProductViewModel.categoryPrevList.value = categoryPrevList
        // The shared state is cleared only when a previous category list is handed over; otherwise
        // it is left as is.
        categorySharedViewModel.mutableState.value = null
    }

    // --- 步驟 2: 處理傳入的搜尋參數 ---
    couponProductViewModel.keywordFlow.value = searchKeyWord
    val channelId = couponProductViewModel.channelId

    // --- 步驟 3: 清理並準備篩選器狀態 ---
    couponProductViewModel.historyFlow.value.clear()
    couponProductViewModel.pendingItems.clear()
    couponProductViewModel.attributeItems.value.clear()

    if (searchBrands.isNotEmpty()) {
        // Brands go into history and pending items only without a keyword or channel, e.g. brands
        // ["A"] with keyword "x" puts "A" only into attributeItems.
        if (searchKeyWord.isBlank() && channelId.isBlank()) {
            couponProductViewModel.historyFlow.value.addAll(searchBrands)
            couponProductViewModel.pendingItems.addAll(searchBrands)
        }
        // Each incoming brand string is used as both id and display name, because no separate
        // names are passed in.
        val brandVos = searchBrands.map { AttributeVo(attrId = it, attrName = it, attributeKey = AttributeKey.Brand) }
        couponProductViewModel.attributeItems.value.addAll(brandVos)
    }
    if (searchAttributes.isNotEmpty()) {
        val attrVos = searchAttributes.map { AttributeVo(attrId = it, attrName = it, attributeKey = AttributeKey.Attribute) }
        couponProductViewModel.attributeItems.value.addAll(attrVos)
    }

    // --- 步驟 4: 構建 SearchFilter ---
    val hasFilterParams = searchIsSaleOnly || searchSource.isNotBlank() || searchMinPrice.isNotBlank() || searchMaxPrice.isNotBlank() || searchPickUp.isNotBlank()
    if (hasFilterParams) {
        val initialFilter = SearchFilter(
            searchMinPrice = searchMinPrice,
            searchMaxPrice = searchMaxPrice,
            searchIsSaleOnly = searchIsSaleOnly,
            searchSource = searchSource.parseSearchSource(),
            searchPickUp = searchPickUp.parsePickupTypes()
        )
        couponProductViewModel.searchFilter.value = initialFilter
    }

    // --- 步驟 5: 判斷並設定 SearchQueryType ---
    val isFilterQuery = hasFilterParams || searchBrands.isNotEmpty() || searchAttributes.isNotEmpty() || categoryFilterId.isNotBlank()
    if (isFilterQuery) {
        couponProductViewModel.searchQueryType.value = SearchQueryType.Filter
    }

    // --- 步驟 6: 加載最近搜尋詞 ---
    try {
        // If the cast or the load throws, the error is logged under the view model's class name
        // and initialization still goes on to the search.
        val recentKeywords = couponProductViewModel.recentKeywords.value as ArrayList<String>
        recentKeywords.clear()
        recentKeywords.addAll(couponProductViewModel.loadRecentKeywords())
    } catch (e: Exception) {
        AppLogger.logError((ProductSearchViewModel::class.java).simpleName, null, e)
    }

    // --- 步驟 7: 加載動態優惠券並執行搜索 ---
    couponProductViewModel.loadCoupons(context)
    // Runs after all filter, keyword and category state above is set, so the search uses those
    // values.
    couponProductViewModel.performSearch()

    // --- 步驟 8: 更新狀態，防止重複執行 ---
    previousDefaultDelegate.value = timestamp
}
