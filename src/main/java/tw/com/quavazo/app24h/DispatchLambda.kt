/*
 * Holds one callback whose behaviour is chosen by kind, casting target and payload to the types
 * that branch expects, so a mismatched pair fails with ClassCastException. Most branches do one of
 * three things: pass one field of payload to a lambda held in target, enqueue a tracking event
 * through SstEventTracker, or update Compose state or a view model. invoke returns Unit, except
 * for kind 21, which returns a count. Any kind that no branch matches, including negative values,
 * reaches the hashtag branch.
 */
package tw.com.quavazo.app24h

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.AppUpdateVo
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.CategoriesViewModel
import tw.com.quavazo.app24h.ui.categories.region.active.BestsellerProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.BrandBannerVo
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.categories.region.active.HeroBannerItemVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneBannerVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoVo
import tw.com.quavazo.app24h.ui.categories.region.active.PersistentBanner
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListItemVo
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionViewModel
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.categories.region.product.AttributesVo
import tw.com.quavazo.app24h.ui.categories.region.product.CartActionEnum
import tw.com.quavazo.app24h.ui.categories.region.product.CartItemVo
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchViewModel
import tw.com.quavazo.app24h.ui.collection.CollectionViewModel3
import tw.com.quavazo.app24h.ui.collection.HashTagVo
import tw.com.quavazo.app24h.ui.common.SmartSwipeController
import tw.com.quavazo.app24h.ui.common.SmartSwipeStateFlag
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.search.AttributeKey
import tw.com.quavazo.app24h.ui.search.PChomeSource
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.shared24h.client.RegionClient
import io.ktor.http.encodeURLParameter

/**
 * 依 kind 分派各畫面的點擊與事件回呼，target / payload 為各回呼捕獲的物件。
 */
class DispatchLambda(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    /**
     * Generic casts such as MutableState<Boolean> or lambda types are not checked at runtime, so a
     * wrong type argument only fails later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Passes the update info currently held in the state to the activity.
            0 -> {
                val activity = target as MainActivity
                val appUpdateState = payload as MutableState<*>
                activity.handleUpdateInfo(appUpdateState.value as AppUpdateVo)
            }
            // Calls the handler in target with the source field of the SourceFilterOption.
            1 -> (target as (Any?) -> Unit).invoke((payload as SourceFilterOption).source)
            2 -> {
                val webBridge = target as WebBridge
                val showConsentDialog = payload as MutableState<Boolean>
                // Withdraws consent and closes the dialog in the same call.
                webBridge.consent.value = false
                showConsentDialog.value = false
            }
            3 -> {
                target as CategoriesViewModel
                val trackedImpression = payload as MutableState<Boolean>
                // The flag is set only after the event is enqueued. Later calls that share the
                // same MutableState then skip it, so the impression is recorded once per flag.
                if (!trackedImpression.value) {
                    SstEventTracker.enqueueTypedEvent(
                        "cate", "viewPlacement", EventTracking(
                            placement = Placement("header-app-search"),
                            feature = Feature("feature-app-search")
                        )
                    )
                    trackedImpression.value = true
                }
            }
            4 -> {
                target as CategoriesViewModel
                val onSearchClick = payload as (Boolean) -> Unit
                // Unlike kind 3, a click is recorded on every call, and onSearchClick(false) runs
                // after it.
                SstEventTracker.enqueueTypedEvent(
                    "cate", "clickButton", EventTracking(
                        placement = Placement("header-app-search"),
                        feature = Feature("feature-app-search", "search-bar")
                    )
                )
                onSearchClick(false)
            }
            5 -> {
                val composedPath = target as String
                val trackedImpression = payload as MutableState<Boolean>
                if (!trackedImpression.value) {
                    // Uses the same once-only guard as kind 3, but records a page event under
                    // composedPath with the page name "region".
                    SstEventTracker.enqueuePageEvent(
                        composedPath, "region", "viewPlacement", EventTracking(
                            placement = Placement("header-app-search"),
                            feature = Feature("feature-app-search")
                        )
                    )
                    trackedImpression.value = true
                }
            }
            6 -> {
                val scope = target as CoroutineScope
                val vm = payload as RegionViewModel
                // Runs viewPromotion in a coroutine launched on scope, so invoke returns without
                // waiting for it.
                scope.launch { vm.viewPromotion() }
            }
            7 -> {
                val vm = target as RegionViewModel
                val swipeController = payload as SmartSwipeController
                // Clears the list held in loadingFlow in place before the swipe controller is set
                // to SUCCESS.
                vm.loadingFlow.value.clear()
                swipeController.setSwipeState(SmartSwipeStateFlag.SUCCESS)
            }
            // Kinds 8 through 16 and kind 28 each pass a single string field of payload to a
            // (String) -> Unit handler.
            8 -> (target as (String) -> Unit).invoke((payload as OneToTwoVo).url)
            9 -> (target as (String) -> Unit).invoke((payload as OneToTwoProductVo).id)
            10 -> (target as (String) -> Unit).invoke((payload as ProductListItemVo).id)
            11 -> (target as (String) -> Unit).invoke((payload as OneBannerVo).url)
            12 -> {
                val onBannerClick = target as (Int, String, String) -> Unit
                // The banner position is always 0 and only the first item is used. An empty list
                // throws IndexOutOfBoundsException.
                onBannerClick(0, (payload as List<HeroBannerItemVo>)[0].url, payload[0].image)
            }
            13 -> (target as (String) -> Unit).invoke((payload as PersistentBanner).url)
            14 -> (target as (String) -> Unit).invoke((payload as BrandBannerVo).url)
            15 -> (target as (String) -> Unit).invoke((payload as ProductListVo).moreButtonLink)
            16 -> (target as (String) -> Unit).invoke((payload as BestsellerProductVo).id)
            17 -> {
                val handleProductClick = target as (String) -> Unit
                val item = payload as ETicketVo?
                handleProductClick(item?.id ?: "")
            }
            18 -> {
                val state = target as CategoryPanelState
                val onClose = payload as () -> Unit
                val tracking = EventTracking(
                    placement = Placement(state.placement.value),
                    feature = Feature("feature-app-sidemenu-region", "close")
                )
                // No click is recorded for page keys "store_coupon" and "store_new". onClose runs
                // in every case.
                if (state.pageKey != "store_coupon" && state.pageKey != "store_new") {
                    SstEventTracker.enqueueTypedEvent(state.pageKey, "clickButton", tracking)
                }
                onClose.invoke()
            }
            19 -> {
                val item = target as RegionCategoryVo
                val onRegionClick = payload as (String, String, String, String) -> Unit
                // A categoryId that is empty or only whitespace ignores the click.
                if (!item.categoryId.isBlank()) {
                    onRegionClick(item.categoryId, item.title, item.type, item.path)
                }
            }
            20 -> {
                val deleteItem = target as (CartItemVo, Int, CartActionEnum) -> Unit
                // Calls the handler with the payload item, 1 as its Int argument and
                // CartActionEnum.DELETE.
                deleteItem(payload as CartItemVo, 1, CartActionEnum.DELETE)
            }
            21 -> {
                val selected = target as List<AttributesVo>
                val attr = payload as AttributesVo
                // Collects every attrId nested under the selected attributes. For example,
                // selected ids [a, b] against attr ids [b, c, b] give a count of 2, because
                // repeated ids are counted each time they occur.
                val wantAttrIds = selected.flatMap { it.subAttributes }.flatMap { it.subAttributesList }.map { it.attrId }
                val backendInProducts = attr.subAttributes.flatMap { it.subAttributesList }.map { it.attrId }.count { wantAttrIds.contains(it) }
                return backendInProducts
            }
            22 -> {
                val promotionViewModel = target as PromotionSearchViewModel
                val presentType = payload as MutableState<SearchResultPresentType>
                // Flips the layout: Grid becomes List and List becomes Grid. The new value is
                // saved under "searchResultType" as its enum name, for example "List", before the
                // state is updated.
                val type = when (presentType.value) {
                    SearchResultPresentType.Grid -> SearchResultPresentType.List
                    SearchResultPresentType.List -> SearchResultPresentType.Grid
                }
                val editor = promotionViewModel.sharedPreferences.edit()
                editor.putString("searchResultType", type.name)
                editor.apply()
                promotionViewModel.presentTypeState.value = type
            }
            23 -> {
                val promotionViewModel = target as PromotionSearchViewModel
                val context = payload as Context
                // Builds a share URL from the view model's current filter, sort order, attributes
                // and search text, then offers it through a system share chooser.
                val attributes = promotionViewModel.attributeFlow
                val searchFilter = promotionViewModel.filterState.value
                // Each SearchOrderState maps to exactly one RegionClient.StoreSortType, and the
                // when is exhaustive.
                val orderId = when (promotionViewModel.orderState.value) {
                    SearchOrderState.Mix -> RegionClient.StoreSortType.RNK
                    SearchOrderState.Hot -> RegionClient.StoreSortType.HOT
                    SearchOrderState.PriceAsc -> RegionClient.StoreSortType.PRC_AC
                    SearchOrderState.PriceDesc -> RegionClient.StoreSortType.PRC_DC
                    SearchOrderState.NewArrival -> RegionClient.StoreSortType.NEW
                }
                val searchInput = promotionViewModel.searchInput.value
                val searchKeyword = promotionViewModel.searchKeyword.value
                // onSale is either true or null and is never false.
                val onSale = searchFilter.searchIsSaleOnly.takeIf { it }
                // Brand and attribute ids are split by attributeKey. An empty result becomes null
                // rather than an empty list.
                val brandId = attributes.value.filter { item -> item.attributeKey == AttributeKey.Brand }.map { it.attrId }.ifEmpty { null }
                val attrId = attributes.value.filter { item -> item.attributeKey == AttributeKey.Attribute }.map { it.attrId }.ifEmpty { null }
                // A blank keyword gives an empty string; any other keyword is URL-encoded.
                val searchEnc = searchKeyword.takeIf { it.isNotBlank() }?.let { it.encodeURLParameter(false) } ?: ""
                // Input is trimmed and then parsed. For example, " 1200 " gives 1200, while "" or
                // "12a" gives null.
                val minPrice = searchFilter.searchMinPrice.trim().toIntOrNull()
                val maxPrice = searchFilter.searchMaxPrice.trim().toIntOrNull()
                val storeScope = when (searchFilter.searchSource) {
                    PChomeSource.All -> RegionClient.StoreScope.ALL
                    PChomeSource.PChome24h -> RegionClient.StoreScope.H24
                }
                val shareContent = promotionViewModel.regionDataLoader.buildRegionUrl(
                    type = RegionClient.RegionDataType.PROMOTION.type,
                    regionId = promotionViewModel.regionId,
                    storeSortType = orderId,
                    storePriceLower = minPrice,
                    storePriceUpper = maxPrice,
                    storeScope = storeScope,
                    storePickupMethodIds = searchFilter.toPickupMethods(),
                    storeOnSale = onSale,
                    storeSelectName = searchInput.takeIf { it.isNotBlank() },
                    storeCateIds = brandId,
                    storeAttrIds = attrId,
                    storeSelectNameEnc = searchEnc
                )
                // A plain-text ACTION_SEND intent is wrapped in a chooser, so the user picks the
                // receiving app. The title text is used as the chooser prompt as well.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareContent)
                    putExtra(Intent.EXTRA_TITLE, "PChome 24h購物")
                }
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "PChome 24h購物"
                    )
                )
            }
            // Calls reportRemindMe with the payload string as its second argument and null for the
            // other two.
            24 -> (target as CollectionViewModel3).reportRemindMe(null, payload as String, null)
            25 -> {
                val context = target as Context
                val vm = payload as CollectionViewModel3
                // Shows a toast whose action callback calls onButtonClick("close") on the view
                // model.
                ToastHelper.showToast(context.getString(R.string.specialsale_switch_period_title), context.getString(R.string.specialsale_switch_period_desc), ToastType.None, onAction = { vm.onButtonClick("close") })
            }
            26 -> {
                val vm = target as CollectionViewModel3
                val slotTab = payload as TabItemVo
                // The tab's itemId becomes the keyword. The recorded click carries the tab's
                // itemName as its value.
                vm.keyword.value = slotTab.itemId
                SstEventTracker.enqueuePageEvent(
                    "onsale", "onsale", "clickButton", EventTracking(
                        placement = Placement("onsale-app-timeslot"),
                        feature = Feature("feature-app-onsale-timeslot", value = slotTab.itemName)
                    )
                )
            }
            27 -> {
                val vm = target as CollectionViewModel3
                val hasClicked = payload as MutableState<Boolean>
                // The flag is reset before onButtonClick("close") runs.
                hasClicked.value = false
                vm.onButtonClick("close")
            }
            28 -> (target as (String) -> Unit).invoke((payload as HomeProductCardVo).link)
            else -> {
                // Catches every kind not matched above and passes the tag's url and isKeyword to
                // the handler.
                val onTagClick = target as (String, Boolean) -> Unit
                val tag = payload as HashTagVo
                onTagClick(tag.url, tag.isKeyword)
            }
        }
        // Every branch except kind 21 falls through to this return.
        return Unit
    }
}
