/*
 * Reports analytics for the home cover carousel. It resolves a window type for the block and
 * builds a placement, a fixed sort group and the block's campaign from it. It then enqueues either
 * a view event or a click event that carries the tapped banner's URL and its 1-based slot. An
 * exception thrown inside is logged with the class name instead of reaching the caller.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SortGroup
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.BannerVo

/**
 * 回報首頁封面輪播的觀看與點擊事件。
 */
suspend fun CoroutineScope.HomeBannerTracker(
    homeBlockVo: HomeBlockVo,
    isSmallCov: Boolean,
    isViewEvent: Boolean,
    selectPromotion: Any?,
    selectIndex: Int?,
) {
    try {
        // The third argument is the inverse of isSmallCov. When no window type resolves, the
        // function returns and no event of either kind is sent.
        val windowType = HomeAnalytics.client.resolveSstWindowType(homeBlockVo.styleId, null, !isSmallCov) ?: return

        val sstPageId = Placement(windowType)
        // The index is fixed at 0 here, while block clicks pass the block's viewIndex.
        val sstSortGroup = SortGroup(appName = "app-homepage-cover", index = 0)
        val sstCampaign = HomeAnalytics.buildCampaign(homeBlockVo)
        // 觀看精選事件
        if (isViewEvent) {
            val sstData = EventTracking(
                pageId = sstPageId,
                sortGroup = sstSortGroup, campaign = sstCampaign
            )
            SstEventTracker.enqueueTypedEvent(previousPage = "home", eventName = "viewPlacement", data = sstData)
        } else {
            // 點擊精選事件
            val sstTarget = if (selectPromotion != null) Target((selectPromotion as BannerVo).bannerUrl) else null
            val sstSlots = if (selectPromotion != null) {
                // The slot position is 1-based. A selectIndex of 2 gives slot 3, and a null
                // selectIndex gives slot 1.
                listOf(Slot((selectIndex ?: 0) + 1, 5, "banner", null))
            } else {
                null
            }
            val sstData = EventTracking(
                pageId = sstPageId,
                target = sstTarget, slots = sstSlots,
                sortGroup = sstSortGroup, campaign = sstCampaign
            )
            SstEventTracker.enqueueTypedEvent(previousPage = "home", eventName = "clickBanner", data = sstData)
        }
    } catch (e: Exception) { AppLogger.logError(javaClass.simpleName, null, e) }
}
