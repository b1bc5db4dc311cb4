/*
 * Runs as a suspend block when a special-sale product is clicked. It first logs a select_item
 * analytics bundle. If a special-sale tab is currently selected, it then sends an onsale clickItem
 * event that describes placement, slot, campaign and product. It always finishes by calling the
 * navigation callback. State is read from the view model's onsaleList and currentIndex at the
 * moment the block runs.
 */
package tw.com.quavazo.app24h.ui.collection

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.Campaign
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo

class SelectItemTrackingCoroutine(
    private val specialSaleViewModel: CollectionViewModel3,
    private val productVo: SpecialSaleProductVo,
    private val clickSource: String,
    private val itemIndex: Int,
    private val onNavigateTo: (String?) -> Unit,
    private val specialSaleVo: SpecialSaleVo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null key from buildCacheKey is logged as an empty category rather than leaving the
        // field out.
        val store = specialSaleViewModel.buildCacheKey(productVo.id)
        AnalyticsTracker.logEvent2("select_item", Bundle().apply {
            putString(CouponList.LOCATION_PAGE.key, InvoiceUiState.LOCATION_PAGE_3RD.value)
            putString(CouponList.ITEM_ID.key, productVo.id)
            putString(CouponList.ITEM_NAME.key, productVo.name)
            putString(CouponList.ITEM_CATEGORY.key, store ?: "")
            putString(CouponList.ITEM_BRAND.key, "")
            putString(CouponList.ITEM_LIST_ID.key, specialSaleVo.name)
            putString(CouponList.ITEM_LIST_NAME.key, specialSaleVo.name)
            putString(CouponList.CURRENCY.key, InvoiceUiState.CURRENCY.value)
            // The price is added only when present. The index is 1-based, so the first card logs
            // 1.
            productVo.price?.let { putFloat(CouponList.PRICE.key, it.toFloat()) }
            putInt(CouponList.INDEX.key, itemIndex + 1)
        })
        // 目前選取的特賣分頁存在時才送出點擊追蹤事件
        val onsaleItem = specialSaleViewModel.onsaleList.value.getOrNull(specialSaleViewModel.currentIndex.value)
        if (onsaleItem != null) {
            // Tab position is 1-based, so currentIndex 0 gives the placement name
            // onsale-app-product-list-1.
            val tabPosition = specialSaleViewModel.currentIndex.value + 1
            // 商品連結空白時改用商品頁網址
            val url = productVo.url.ifBlank { null } ?: "https://store.example/${productVo.id}"
            // The click source decides the slot: a card click gives type product with empty text,
            // the CTA gives type button with its label, and any other source leaves both empty.
            val (slotType, slotText) = when (clickSource) {
                "product-card" -> Pair("product", "")
                "product-card-onsale-cta" -> Pair("button", "\u53bb\u6436\u8cfc")
                else -> Pair("", "")
            }
            val placementName = if (tabPosition > 0) "onsale-app-product-list-$tabPosition" else "onsale-app-product-list"
            val placement = Placement(placementName)
            val target = Target(url)
            val campaign = Campaign(onsaleItem.id)
            val feature = Feature("feature-app-product-list", clickSource)
            val slots = listOf(Slot(itemIndex + 1, 1, slotType, slotText))
            // A missing price is reported as 0, and a present price is truncated to an integer, so
            // 199.9 becomes 199.
            val prods = listOf(Prod(productVo.price?.toInt() ?: 0, productVo.id, productVo.name, "ForSale"))
            val tracking = EventTracking(
                null, prods, placement, target, slots, null, campaign, feature,
                null, null, null, null
            )
            SstEventTracker.sendEvent("onsale", "onsale", "clickItem", tracking)
        }
        // Navigation uses the raw product URL, not the fallback built above, and runs whether or
        // not the tracking event was sent.
        onNavigateTo(NavigationState.resolveTarget(productVo.url))
    }
}
