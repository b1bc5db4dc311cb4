/*
 * Handles a tap on a road sign tab and does nothing while road sign data is loading. It collapses
 * the expanded tab view, then reports the click three ways: an analytics bundle, a dispatched page
 * event, and a queued click event built from placement, target, feature and slot. When the user
 * leaves another tab for Featured, it clears the event history, resets road sign data and scrolls
 * back to the top. Finally it tracks a page load and makes the tapped tab the selected one.
 */
package tw.com.quavazo.app24h.ui.home

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.util.ImageUtils

suspend fun RoadSignTabClickLambda(
    item: TabItemVo,
    index: Int,
    isFromExpandView: Boolean,
    roadSignEventHistoryList: MutableList<String>,
    homeViewModel: HomeViewModel,
    coroutineScope: CoroutineScope,
    context: Context,
    isRoadSignLoading: State<Boolean>,
    roadSignExpandState: MutableState<Boolean>,
    userVo: State<App24hUser?>,
    selectedRoadSign: MutableState<String>,
    staticRoadSignTabViewHeightPx: Float,
    lazyListState: LazyListState,
    scrollingRoadSignTabViewHeightPx: MutableState<Float>
) {
    if (!isRoadSignLoading.value) {
        roadSignExpandState.value = false
        val user = userVo.value
        // Strips the "h24/" prefix, so "h24/abc" becomes "abc"; ids without the prefix, such as
        // "Featured", pass through unchanged.
        val sign = item.itemId.removePrefix("h24/")
        // Each analytics call has its own try block, so a failure is logged and does not stop the
        // later tracking or the tab switch.
        try {
            val bundle = Bundle()
            bundle.putString(HomeEventAttrEnum.USER_ID.attrName, user?.xid)
            bundle.putString(HomeEventAttrEnum.SIGN.attrName, sign)
            AnalyticsTracker.logEvent2("home_sign_button_click", bundle)
        } catch (e: Exception) {
            AppLogger.logError(HomeAnalytics::class.java.simpleName, null, e)
        }
        try {
            var pageType: String
            var pageId: String
            var pageName: String

            // Featured is reported as the home page with an empty id and name; other tabs report
            // the stripped sign and the tab's display name.
            if (item.itemId == "Featured") {
                pageType = "home"
                pageId = ""
                pageName = ""
            } else {
                pageType = "sign"
                pageId = sign
                pageName = item.itemName
            }

            ImageUtils.dispatchEvent(
                AnalyticsEventVo(
                    sstEventParams = mapOf<String?, Any?>(
                        "pageType" to pageType,
                        "pageId" to pageId,
                        "pageName" to pageName,
                    )
                )
            )
        } catch (e: Exception) {
            AppLogger.logError(HomeAnalytics::class.java.simpleName, null, e)
        }
        var eventTarget: Target
        // This checks the stripped sign, which equals the raw id for "Featured" because that id
        // has no prefix to remove.
        if (sign == "Featured") {
            eventTarget = Target(
                pageType = "home"
            )
        } else {
            eventTarget = Target(
                pageType = "region",
                pageId = sign
            )
        }
        val placement = Placement(
            id = "header-app-navigation"
        )
        // The second value records where the tap came from: "menu-item" from the expanded view,
        // "navigation-item" from the tab row.
        val feature = Feature(
            "feature-app-navigation-global",
            if (isFromExpandView) "menu-item" else "navigation-item",
            sign
        )

        val pageInfo = HomeAnalytics.toPageInfo(item)

        // A single slot at the tab's position; its title is the display name when the tap came
        // from the expanded view and the stripped sign otherwise.
        val slots = listOf(Slot(
                index = index,
                length = 1,
                type = "button",
                title = if (isFromExpandView) item.itemName else sign
            ))

        val trackData = EventTracking(
            placement = placement,
            target = eventTarget,
            slots = slots,
            feature = feature
        )

        SstEventTracker.enqueuePageEvent(
            pageInfo.pageId,
            pageInfo.pageType,
            "clickButton",
            trackData
        )
        // Switching back to the featured tab resets the road sign content and scrolls to the top
        if (selectedRoadSign.value != "Featured" && item.itemId == "Featured") {
            // Reached only when the previous selection was not Featured, so tapping Featured again
            // leaves the content and scroll position as they are.
            roadSignEventHistoryList.clear()
            homeViewModel.resetRoadSignData()
            // The scroll is launched in the given scope rather than awaited, so the selection
            // update below does not wait for it.
            coroutineScope.launch {
                ScrollRoadSignTabLambda(
                    staticRoadSignTabViewHeightPx,
                    lazyListState,
                    scrollingRoadSignTabViewHeightPx
                )
            }
        }
        // The page load uses the same prefix-stripped id as sign.
        val sourceId = item.itemId.removePrefix("h24/")
        EventTracker.trackPageLoad(context, sourceId)
        // Stores the raw item id, prefix included, which is the form the Featured comparison above
        // checks against.
        selectedRoadSign.value = item.itemId
    }
}
