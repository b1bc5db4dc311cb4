/*
 * Handles a tap on a region category in this order: two view-model tracking events, one queued SST
 * click event, then navigation. The route comes from NavigationState.requestBlocking with the
 * category path plus type and region parameters, and is handed to the caller's onNavigateTo.
 * Because tracking runs first, the events are already recorded even if navigation fails.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.service.NavigationRoute
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

class RegionCategoryClickCoroutine(
    private val activityViewModel: RegionViewModel,
    private val id: String,
    private val name: String,
    private val path: String,
    private val type: CategoryType,
    private val regionId: String,
    private val onNavigateTo: (NavigationRoute) -> Unit
) {
    fun run() {
        activityViewModel.trackActivityEvent(
            type = "region_click",
            checkLocId = id,
            promotionName = name
        )
        activityViewModel.trackActivityEvent(
            type = "select_promotion",
            actionEvent = ActivityEventEnum.REGION_CATEGORY,
            checkLocId = id
        )
        // The SST event ties the click to the category path as target and to the category id as
        // feature detail.
        SstEventTracker.enqueueTypedEvent(
            view = "region",
            action = "clickButton",
            config = EventTracking(
                placementCtx = Placement(
                    placement = "region-app-category"
                ),
                targetCtx = Target(
                    target = path
                ),
                featureCtx = Feature(
                    feature = "feature-app-category",
                    featureDetail = id
                )
            )
        )
        onNavigateTo.invoke(
            NavigationState.requestBlocking(
                path,
                mapOf(
                    "type" to type.name,
                    "region" to regionId
                )
            )
        )
    }
}
