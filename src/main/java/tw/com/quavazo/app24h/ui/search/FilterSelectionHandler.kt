package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.SearchResultDestination
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.SearchResultParam

/**
 * Handler for filter selection that builds the navigation data for the search result page.
 *
 * Analytics tracking:
 * - Breadcrumb click: click_breadcrumb
 * - Category tab click: click_searchresult_filter
 *
 * @param roadSignId The road sign ID passed on to navigation
 * @param isOnlyBook Whether only books are searched
 * @param owner The SearchViewModel providing the current sign
 * @param onResult Callback receiving the navigation value
 * @param keywordState State containing the search keyword
 * @param categoryState State containing the category filter
 * @param brandFilter Holder whose selected category state is updated on category selection
 * @param brandsState Search parameters providing the brands
 * @param userState User state for analytics xid
 * @param nodeNameState Current node name state
 */
private class FilterSelectionHandler(
    private val roadSignId: String,
    private val isOnlyBook: Boolean,
    private val owner: SearchViewModel,
    private val onResult: Function1<Any?, Unit>,
    private val keywordState: MutableState<String>,
    private val categoryState: MutableState<CategoryAllVo?>,
    private val brandFilter: AdditionalItemData,
    private val brandsState: MutableState<SearchResultParam>,
    private val userState: MutableState<App24hUser>,
    private val nodeNameState: MutableState<String>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * p1 to p4 are item ID, item name, selected level and item type. The casts throw if any of
     * them is null or of another type.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemId = p1 as String
        val itemName = p2 as String
        val selectedLevel = p3 as Int
        val itemType = p4 as String

        // Only the breadcrumb root at level 0 counts as full-category; a pcategory item at level 0
        // does not.
        val isFullCategory = itemType == "breadcrumb" && selectedLevel == 0

        // itemId always becomes categoryFilterId, whatever the item type.
        var returnData = mutableMapOf<String,Any?>("keyword" to keywordState.value, "roadSignId" to roadSignId, "categoryFilterId" to itemId)

        // Mark full-category mode for breadcrumb root selection
        if (isFullCategory) {
            returnData["isFullCategory"] = true
        } else {
            // Outside full-category mode, the current category is copied into brandFilter before
            // navigating. A null category leaves brandFilter untouched.
            val selectedCategory = categoryState.value
            if (selectedCategory != null) {
                brandFilter.selectedCategoryState.value = selectedCategory
            }
        }

        // Pass brands
        val brandsValue = brandsState.value
        // Brands are added only when N() holds for the search keyword and the list is non-empty.
        // They go in as one comma-joined string, so [a, b] becomes "a,b".
        if (brandsValue.searchKeyWord.N()) {
            if (brandsValue.searchBrands.isNotEmpty()) {
                returnData["brands"] = brandsValue.searchBrands.joinToString(",")
            }
        }
        // When the search is not limited to books, the key is left out instead of being set to
        // false.
        if(isOnlyBook){
            returnData["isOnlyBook"] = true
        }

        val navVo = NavRoute.createNavigationVo(
            destination = SearchResultDestination,
            data = returnData,
            isRoot = false
        )

        // Item types other than breadcrumb and pcategory log nothing but still navigate.
        if (itemType == "breadcrumb") {
            val xid = userState.value.xid
            val param = TextUtils2.pairStringBundle(
                "user_id", xid,
                "location_page", "searchresult"
            )
            param.putString("sign", owner.currentSign.U("h24/"))
            param.putString("location_block", "breadcrumb")
            param.putString("location_node", "level_$selectedLevel")
            param.putString("name", itemName)
            AnalyticsTracker.logEvent2("click_breadcrumb", param)
        } else if (itemType == "pcategory") {
            val xid = userState.value.xid
            val nodeName = nodeNameState.value
            val param = TextUtils2.pairStringBundle(
                "user_id", xid,
                "location_page", "searchresult"
            )
            param.putString("sign", owner.currentSign.U("h24/"))
            param.putString("location_block", "pcategory")
            param.putString("location_node", "pcategory_$nodeName")
            param.putString("name", itemName)
            AnalyticsTracker.logEvent2("click_searchresult_filter", param)
        }

        // onResult runs for every item type, after any analytics event.
        onResult(navVo)
    }
}
