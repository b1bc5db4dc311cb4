/*
 * Sends a single viewPlacement tracking event for a sponsored-brand slot once it has been at least
 * 40 percent visible. Both flags are Compose state owned by the caller. Visibility is checked once
 * before a two-second wait and not again after it. hasSentSstViewPlacement is set only after the
 * send, so later calls do nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.ui.categories.region.category.PageType

suspend fun sendSstViewPlacement(
    hasSentSstViewPlacement: MutableState<Boolean>,
    isAtLeast40PercentVisible: MutableState<Boolean>,
    sendSstEvent: (String, String, EventTracking) -> Unit,
    pageType: PageType
) {
    if (isAtLeast40PercentVisible.value && !hasSentSstViewPlacement.value) {
        delay(2000)
        // Only Block, Store and Category have a placement name. For example, Advertisement yields
        // an empty placement with a "store" placement type, and Region yields "" with "region".
        val placement =
            when (pageType) {
                PageType.Block ->
                    "store-list-app-rmn_sponsored-brand"
                PageType.Store -> // 店家廣告
                    "store-app-rmn_sponsored-brand"
                PageType.Category -> // 分類廣告
                    "category-app-rmn_sponsored-brand"
                else -> {
                    ""
                }
            }
        val placementType =
            when (pageType) {
                PageType.Block -> {
                    "list"
                }
                PageType.Advertisement ,
                PageType.Store -> {
                    "store"
                }
                PageType.Category -> {
                    "category"

                }
                PageType.Region -> {
                    "region"
                }
                PageType.Promotion -> {
                    "promotion"
                }
                else -> {
                    ""
                }
            }
        // The feature name is the same for every page type.
        val feature = Feature("feature-app-rmn_sponsored-brand")
        val eventTracking = EventTracking(placement = Placement(placement), feature = feature)
        sendSstEvent(
            "viewPlacement",
            placementType, eventTracking
        )

        hasSentSstViewPlacement.value = true
    }
}
