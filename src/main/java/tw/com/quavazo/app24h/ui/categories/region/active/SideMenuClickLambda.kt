/*
 * Suspend block that reports one side-menu region tap twice: once through the region view model
 * and once as a typed event queued on SstEventTracker.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker

/** 側選單區域點擊的事件紀錄 */
class SideMenuClickLambda(
    private val activityViewModel: RegionViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is ignored; the two reports run one after the other.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        activityViewModel.trackActivityEvent("region_click")
        // Category region and action clickButton, with the side-menu region placement and the
        // see-more feature attached.
        SstEventTracker.enqueueTypedEvent(
            "region",
            "clickButton",
            EventTracking(
                placement = Placement("region-app-sidemenu_region"),
                feature = Feature("feature-app-sidemenu-region", "see-more")
            )
        )
    }
}
