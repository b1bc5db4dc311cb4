/*
 * Rebuilds the promotion search state in productViewModel from the incoming search parameters and
 * then reloads the product feed. It first resets state and filters, then applies category,
 * keyword, brands, attributes and the price, source, pick-up and sale-only filter, in that order.
 * The query type starts as Normal and switches to Filter when any filter value is present. The
 * last step writes timestamp into previousDefaultDelegate and clears initialDelegate, which is
 * what stops ScheduleSearchFilters from running this again for the same request.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.event.EventTracker3
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.search.SearchViewModel4
import tw.com.quavazo.app24h.ui.search.parsePChomeSource
import tw.com.quavazo.app24h.ui.search.parsePickUpTypes

suspend fun ApplySearchFiltersTask(
    context: Context,
    initialDelegate: MutableState<Boolean>,
    previousDefaultDelegate: MutableState<String>,
    categoryFilterId: String,
    searchKeyWord: String,
    searchSource: String,
    searchMinPrice: String,
    searchMaxPrice: String,
    searchPickUp: String,
    timestamp: String,
    searchBrands: List<String>,
    searchAttributes: List<String>,
    productViewModel: PromotionSearchViewModel,
    categoryPrevList: CategoryAllVo?,
    categorySharedViewModel: SearchViewModel4,
    searchIsSaleOnly: Boolean
) {
    EventTracker3.trackPageView(context, null)
    // Once this is false, the first-run condition in ScheduleSearchFilters no longer passes, so
    // later runs need a new timestamp.
    initialDelegate.value = false
    productViewModel.resetState()
    productViewModel.queryType.value = SearchQueryType.Normal
    productViewModel.resetFilters()
    productViewModel.cateId.value = categoryFilterId
    productViewModel.onCateIdChanged()
    // The previous category list is replaced only when one is passed; a null argument leaves both
    // view models untouched.
    categoryPrevList?.let {
        productViewModel.categoryPrevList.value = it
        categorySharedViewModel.mutableState.value = null
    }
    // keyword
    productViewModel.searchKeyWord.value = searchKeyWord
    // 讀取 ViewModel 資料
    val storeId = productViewModel.uiState.value.storeId
    val opBrands = productViewModel.selectedBrands.value
    val backBrands = productViewModel.backupBrands
    val opAttrs = productViewModel.selectedAttributes.value
    // brands/id 處理
    opBrands.clear()
    backBrands.clear()
    opAttrs.clear()
    // Brands always become Brand-keyed attributes, but they fill selectedBrands and backupBrands
    // only with a blank keyword and a blank storeId. For example, brands ["a"] with keyword "shoe"
    // leave selectedBrands empty and add one Brand attribute.
    if (searchBrands.isNotEmpty()) {
        // 不帶關鍵字、商家 id
        if (searchKeyWord.isBlank() && storeId.isBlank()) {
            opBrands.addAll(searchBrands)
            backBrands.addAll(searchBrands)
        }
        opAttrs.addAll(searchBrands.map {
            AttributeVo(
                attrId = it,
                attrName = it,
                attributeKey = AttributeKey.Brand
            )
        })
    }
    // attrs/id 處理
    if (searchAttributes.isNotEmpty()) {
        opAttrs.addAll(searchAttributes.map {
            AttributeVo(
                attrId = it,
                attrName = it,
                attributeKey = AttributeKey.Attribute
            )
        })
    }

    // 其他篩選條件整理 (Price、Source、pickUp)
    val isPriceFilter = (searchMinPrice.isNotBlank() || searchMaxPrice.isNotBlank() ||
            searchSource.isNotBlank() || searchPickUp.isNotBlank() || searchIsSaleOnly)
    // Despite the name, this is true for any source, pick-up, sale-only or price value; when it is
    // false, searchFilter is not assigned here.
    if (isPriceFilter) {
        productViewModel.searchFilter.value = SearchFilter(
            min = searchMinPrice,
            max = searchMaxPrice,
            pickUpType = parsePickUpTypes(searchPickUp),
            iSaleOnly = searchIsSaleOnly,
            source = parsePChomeSource(searchSource)
        )
    }

    // A non-blank categoryFilterId alone is enough to make this a Filter query.
    val hasFilters = isPriceFilter || searchBrands.isNotEmpty() || searchAttributes.isNotEmpty() ||
            categoryFilterId.isNotBlank()
    // 有帶入篩選條件
    if (hasFilters) {
        productViewModel.queryType.value = SearchQueryType.Filter
    }
    // 記錄上次搜尋紀錄
    try {
        // If the stored value is not an ArrayList, the cast throws; the exception is only logged,
        // and the feed is still reset and fetched below.
        val value = productViewModel.lastSearchRecord.value as ArrayList<String>
        value.clear()
        value.addAll(productViewModel.buildSearchRecord())
    } catch (e: Exception) {
        tw.com.quavazo.app24h.util.ErrorLogger.logError(PromotionSearchViewModel::class, e)
    }
    // 重取 Feed
    productViewModel.resetFeed()
    productViewModel.fetchFeed()

    // 寫入執行需求時間 TimeStamp
    previousDefaultDelegate.value = timestamp
}
