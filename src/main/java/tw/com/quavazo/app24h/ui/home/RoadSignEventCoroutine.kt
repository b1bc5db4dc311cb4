/*
 * Checks the navigation tab state each time it is called and enqueues at most one page event per
 * call: viewPlacement while the tabs are collapsed, viewButton while they are expanded. Each event
 * has its own MutableState flag. The flag is set right after enqueueing, and while it stays true
 * that event is not sent again. Nothing is sent while roadSigns is empty.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.TabItemVo

/**
 * 送出 roadSign viewPlacement（未展開）/ viewButton（已展開）事件，每種事件只送一次。
 */
class RoadSignEventCoroutine(
    private val roadSigns: State<List<TabItemVo>>,
    private val navTabExpandState: MutableState<Boolean>,
    private val isNavViewPlacementEventSend: MutableState<Boolean>,
    private val selectedRoadSign: MutableState<String>,
    private val roadSignRecommendedCount: State<Int>,
    private val isNavViewButtonEventSend: MutableState<Boolean>
) {
    operator fun invoke() {
        // With no road signs, both flags stay false, so the events can still fire once signs
        // arrive.
        if (roadSigns.value.isNotEmpty()) {
            if (!navTabExpandState.value && !isNavViewPlacementEventSend.value) {
                // 發送 viewPlacement 事件
                val selectedItem = roadSigns.value.firstOrNull { it.itemId == selectedRoadSign.value }
                // selectedItem is null when no sign matches the selected id, and it is passed to
                // toPageInfo as is.
                val pageInfo = HomeAnalytics.toPageInfo(selectedItem)
                // Item ids joined in list order, e.g. items a, b, c give "a,b,c", sent as the
                // feature value.
                val temsListStr = roadSigns.value.joinToString(",") { item -> item.itemId }
                val tracking = EventTracking(
                    placement = Placement(
                        id = "header-app-navigation"
                    ),
                    feature = Feature(
                        moduleId = "feature-app-navigation-global",
                        id = "navigation",
                        value = temsListStr
                    ),
                    custom = Custom(recommendedCount = roadSignRecommendedCount.value)
                )
                // Page id and type are derived from the selected sign, so the event is reported
                // against that sign's page.
                SstEventTracker.enqueuePageEvent(
                    pageId = pageInfo.pageId,
                    pageType = pageInfo.pageType,
                    eventName = "viewPlacement",
                    params = tracking
                )

                // 標記已發送
                isNavViewPlacementEventSend.value = true
            }
            // Checked separately from the first branch, but collapsed and expanded cannot both
            // hold in one call, so only one of the two events goes out per call.
            if (navTabExpandState.value && !isNavViewButtonEventSend.value) {
                // 發送 viewButton 事件
                val selectedItem = roadSigns.value.firstOrNull { it.itemId == selectedRoadSign.value }
                val pageInfo = HomeAnalytics.toPageInfo(selectedItem)
                // Unlike viewPlacement, this event carries no item list and no recommended count.
                val tracking = EventTracking(
                    placement = Placement(
                        id = "header-app-navigation"
                    ),
                    feature = Feature(
                        moduleId = "feature-app-navigation-global",
                        id = "menu"
                    )
                )
                SstEventTracker.enqueuePageEvent(
                    pageId = pageInfo.pageId,
                    pageType = pageInfo.pageType,
                    eventName = "viewButton",
                    params = tracking
                )

                // 標記已發送
                isNavViewButtonEventSend.value = true
            }
        }
    }
}
