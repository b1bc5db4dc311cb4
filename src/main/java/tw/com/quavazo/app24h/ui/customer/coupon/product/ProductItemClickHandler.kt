/*
 * Builds a four-argument click callback that turns a breadcrumb or category-filter tap into
 * navigation to the search result screen. invoke routes by mode: modes 0 and 1 share
 * onActItemClick with different parameter keys and location labels, while mode 2 uses
 * onRegionItemClick, which takes its id from the promotion node state. Both paths build the same
 * ordered parameter map and copy any selected filter into the search view model. They log an
 * analytics event only for the "breadcrumb" and "pcategory" item types, then pass the destination
 * to the callback.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.navigation.AppRoute
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.categories.region.product.ProductUiState
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchViewModel4

/**
 * Handles clicks on breadcrumb and category filter items.
 * Mode 0 serves coupon products, mode 1 register events and mode 2 promotion regions.
 */
class ProductItemClickHandler : (String, String, Int, String) -> Unit {
    /**
     * Fixed at construction: the first constructor takes it from the caller, and the promotion
     * constructor always sets 2.
     */
    private val mode: Int
    /**
     * Null only when built by the promotion constructor; the first constructor takes a non-null
     * String, which onActItemClick relies on with !!.
     */
    private val actId: String?
    private val callback: (NavigationVo) -> Unit
    private val keywordState: MutableState<String>
    private val filterState: MutableState<CategoryAllVo?>
    private val viewModel: SearchViewModel4
    private val userState: State<App24hUser>
    private val nodeNameState: MutableState<String>
    /**
     * Set only by the promotion constructor; onRegionItemClick reads storeId from it.
     */
    private val nodeState: MutableState<ProductUiState>?

    constructor(
        actId: String,
        lifecycle: androidx.lifecycle.ViewModel,
        callback: (NavigationVo) -> Unit,
        keywordState: MutableState<String>,
        filterState: MutableState<CategoryAllVo?>,
        viewModel: SearchViewModel4,
        userState: MutableState<App24hUser>,
        nodeNameState: MutableState<String>,
        mode: Int
    ) {
        this.mode = mode
        this.actId = actId
        this.callback = callback
        this.keywordState = keywordState
        this.filterState = filterState
        this.viewModel = viewModel
        this.userState = userState
        this.nodeNameState = nodeNameState
        this.nodeState = null
    }

    constructor(
        promotionSearchViewModel: PromotionSearchViewModel,
        callback: (NavigationVo) -> Unit,
        keywordState: MutableState<String>,
        nodeState: MutableState<ProductUiState>,
        filterState: MutableState<CategoryAllVo?>,
        viewModel: SearchViewModel4,
        userState: MutableState<App24hUser>,
        nodeNameState: MutableState<String>
    ) {
        // The promotion constructor pins mode to 2, so its null actId is never read by
        // onActItemClick.
        this.mode = 2
        this.actId = null
        this.callback = callback
        this.keywordState = keywordState
        this.nodeState = nodeState
        this.filterState = filterState
        this.viewModel = viewModel
        this.userState = userState
        this.nodeNameState = nodeNameState
    }

    override operator fun invoke(itemId: String, itemName: String, itemIndex: Int, itemType: String) {
        when (mode) {
            // The key name carries the act kind; for example, mode 0 puts the act id under
            // couponActId and logs location_page as coupon_product.
            0 -> onActItemClick("couponActId", "coupon_product", itemId, itemName, itemIndex, itemType)
            1 -> onActItemClick("registerActId", "order-event", itemId, itemName, itemIndex, itemType)
            else -> onRegionItemClick(itemId, itemName, itemIndex, itemType)
        }
    }

    private fun onActItemClick(
        actIdKey: String,
        locationPage: String,
        itemId: String,
        itemName: String,
        itemIndex: Int,
        itemType: String
    ) {
        val keyword = keywordState.value
        // LinkedHashMap keeps insertion order, so keyword, the act id and categoryFilterId reach
        // createDestination in that order.
        val param = LinkedHashMap<String, String>().apply {
            put("keyword", keyword)
            put(actIdKey, actId!!)
            put("categoryFilterId", itemId)
        }

        val pcRoute = filterState.value
        // A null filter leaves the view model's previous pcRoute in place instead of clearing it.
        if(pcRoute!=null) {
            viewModel.pcRoute.value = pcRoute
        }

        val destination = NavRoute.createDestination(
            AppRoute.SearchResultDestination,
            param,
        )

        // Other item types navigate without logging anything.
        if (itemType == "breadcrumb") {
            val userId = userState.value.xid
            val bd = Bundle().apply {
                putString("user_id", userId)
                putString("location_page", locationPage)
                putString("location_block", "breadcrumb")
                // The index is used as given; for example, itemIndex 2 gives level_2.
                putString("location_node", "level_$itemIndex")
                putString("name", itemName)
            }
            AnalyticsTracker.logEvent2("click_breadcrumb", bd)
        } else if (itemType == "pcategory") {
            val userId = userState.value.xid
            val pcategory = nodeNameState.value
            val bd = Bundle().apply {
                putString("user_id", userId)
                putString("location_page", locationPage)
                putString("location_block", "pcategory")
                // The node is the current node name, not the clicked item, which goes into name as
                // itemName.
                putString("location_node", "pcategory_$pcategory")
                putString("name", itemName)
            }
            AnalyticsTracker.logEvent2("click_searchresult_filter", bd)
        }

        // Navigation happens after any logging, for every item type.
        callback(destination)
    }

    private fun onRegionItemClick(itemId: String, itemName: String, itemIndex: Int, itemType: String) {
        val keyword = keywordState.value
        val param = LinkedHashMap<String, String>().apply {
            put("keyword", keyword)
            // The !! here smart-casts nodeState, which is why later reads of nodeState in this
            // method need no null check.
            put("regionActId", nodeState!!.value.storeId)
            put("categoryFilterId", itemId)
        }

        val pcRoute = filterState.value
        if(pcRoute!=null) {
            viewModel.pcRoute.value = pcRoute
        }

        val destination = NavRoute.createDestination(
            AppRoute.SearchResultDestination,
            param,
        )

        if (itemType == "breadcrumb") {
            val userId = userState.value.xid
            val storeId = nodeState.value.storeId
            // Breadcrumb levels: 1 = sign, 2 = region, 3 = store
            val position = when(itemIndex) {
                1-> "sign"
                2-> "region"
                3-> "store"
                else -> "unknown"
            }

            // Region events add page_domain and store to the fields the act path logs, and
            // location_page is fixed to promotion.
            val bd = Bundle().apply {
                putString("user_id", userId)
                putString("page_domain", "shop.example")
                putString("location_page", "promotion")
                putString("store", storeId)
                putString("location_block", "breadcrumb")
                putString("location_node", position)
                putString("name", itemName)
            }
            AnalyticsTracker.logEvent2("click_breadcrumb", bd)
        } else if (itemType == "pcategory") {
            val userId = userState.value.xid
            val pcategory = nodeNameState.value
            val storeId = nodeState.value.storeId
            val bd = Bundle().apply {
                putString("user_id", userId)
                putString("page_domain", "shop.example")
                putString("location_page", "promotion")
                putString("store", storeId)
                putString("location_block", "pcategory")
                putString("location_node", "pcategory_$pcategory")
                putString("name", itemName)
            }

            AnalyticsTracker.logEvent2("click_searchresult_filter", bd)
        }

        callback(destination)
    }

}
