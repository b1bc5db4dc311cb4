/*
 * Reports a click on a home block. The event has a placement named after the block, a sort group
 * at viewIndex, the block's campaign and a feature. The feature's location and resource name
 * depend on whether the "see more" button was pressed. A target, taken from the block data's
 * more-link, or a 1-based slot is then attached according to styleId, and the event is enqueued as
 * clickButton. Any exception, including a failed cast of blockData, is logged and the event is not
 * sent.
 */
package tw.com.quavazo.app24h.ui.home

import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.TextCampaignVo
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SortGroup
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo

/**
 * 回報區塊點擊事件。
 */
suspend fun CoroutineScope.HomeBlockClickTracker(
    homeBlockVo: HomeBlockVo,
    viewIndex: Int,
    isMoreClick: Boolean,
    itemName: String?,
    selectIndex: Int?
) {
    try {
        HomeAnalytics.createWindowRegex()
        val windowStylePattern = HomeAnalytics.createWindowStyle2Regex()
        val blockName = HomeAnalytics.resolveBlockName(homeBlockVo.styleId)
        // For a see-more click the location is the block name plus "-see_more". For example, a
        // block name of "x" gives "x-see_more". Every other click uses "tab".
        val location = if (isMoreClick) {
            "$blockName-see_more"
        } else {
            "tab"
        }
        val sstPageId = Placement(blockName)
        val sstSortGroup = SortGroup(appName = "app-homepage", index = viewIndex)
        val sstCampaign = HomeAnalytics.buildCampaign(homeBlockVo)
        val sstFeature = Feature(
            slug = blockName,
            location = location,
            resourceName = if (isMoreClick) "看更多" else itemName ?: ""
        )
        val sstData = EventTracking(
            pageId = sstPageId,
            sortGroup = sstSortGroup, campaign = sstCampaign, feature = sstFeature
        )

        // 設定點擊位置
        val theSelectedPosition = (selectIndex ?: 0) + 1
        // The branches are checked in order. For the BES, CAW, CAP and AUTO_CARD styles, blockData
        // must be the type cast below, and a mismatch ends in the catch. A selectIndex of 0 or
        // null becomes position 1.
        when (homeBlockVo.styleId) {
            HomeBlockEnum.BES.value -> {
                val item = homeBlockVo.blockData as AppMktLayout5Vo
                sstData.target = Target(item.moreLink)
            }

            HomeBlockEnum.CAW.value -> {
                val item = homeBlockVo.blockData as TextCampaignVo
                sstData.target = Target(item.moreUrl)
            }

            HomeBlockEnum.CAP.value -> {
                val item = homeBlockVo.blockData as ImageCampaignVo
                sstData.target = Target(item.campaignMoreUrl)
            }

            HomeBlockEnum.SPECIAL_SALE.value -> {
                // The special-sale target is built from fixed page values instead of a URL from
                // the block data.
                sstData.target = Target(pageType = "onsale", pageId = "onsale")
            }

            HomeBlockEnum.AUTO_CARD.value -> {
                val item = homeBlockVo.blockData as CreditCardVo
                sstData.target = Target(item.moreBankUrl)
            }

            // An AUTO_VIDEO click is sent with neither a target nor slots.
            HomeBlockEnum.AUTO_VIDEO.value -> {
            }

            else -> {
                // 區塊商品是否為窗框，若是要回報資源給 sst
                if (homeBlockVo.styleId == HomeBlockEnum.HOT.value) {
                    // A HOT block reports a slot only for an item click. A see-more click on it
                    // carries no slot.
                    if (!isMoreClick) {
                        sstData.slots =
                            listOf(Slot(theSelectedPosition, 5, "tab", null))
                    }
                } else if (windowStylePattern.matches(homeBlockVo.styleId)) {
                    // Any other style that matches the window-style pattern reports the slot
                    // whether or not the click was a see-more.
                    sstData.slots =
                        listOf(Slot(theSelectedPosition, 5, "tab", null))
                }
            }
        }
        // Every branch, including the ones that attach nothing, ends in this single clickButton
        // event.
        SstEventTracker.enqueueTypedEvent(previousPage = "home", eventName = "clickButton", data = sstData)
    } catch (e: Exception) {
        // The log tag is the simple class name of the receiver scope.
        AppLogger.logError(javaClass.simpleName, null, e)
    }
}
