/*
 * Builds one analytics event for a banner shown in a home block and hands it to SstEventTracker as
 * a "viewBanner" event for the "home" route. The placement comes from the block's style id and the
 * sort group from the block index. The slot and target come from the banner at bannerIndex inside
 * the block's data list. Blocks of any other style are sent with no slot or target.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SortGroup
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.BannerVo
import app.home.campaign.HighLightVo

/**
 * Build banner view event EventTracking for a given block and fire via SstEventTracker.
 */
suspend fun trackBannerView(homeBlockVo: HomeBlockVo, blockIndex: Int, bannerIndex: Int) {
    // The block index goes into the sort group unchanged, so the third block (index 2) gets index
    // 2, while the slot indexes below are one-based.
    val sortGroupValue = blockIndex

    val placement = Placement(HomeAnalytics.fetchPlacementId(homeBlockVo.styleId))
    val sortGroup = SortGroup(sort = "app-homepage", index = sortGroupValue)
    val eventTracking = EventTracking(
        pageId = placement,
        sortGroup = sortGroup,
        campaign = HomeAnalytics.buildCampaign(homeBlockVo)
    )

    // Fill slots and target by block type
    when (homeBlockVo.styleId) {
        HomeBlockEnum.SPOT_ENTR1.value -> {
            // The safe cast and getOrNull turn a non-list payload or an out-of-range bannerIndex
            // into null, and the Elvis defaults then send empty strings for id, name and url.
            val data = homeBlockVo.blockData as? List<*>
            val spot = data?.getOrNull(bannerIndex) as HighLightVo?
            eventTracking.target = Target(url = spot?.url ?: "")
            val slot = Slot(
                id = spot?.id ?: "",
                type = "banner",
                name = spot?.name ?: "",
                index = bannerIndex + 1
            )
            eventTracking.slots = listOf(slot)
        }
        // The HER, HERO2 and GOLD branches do the same thing: they record only the banner URL and
        // the one-based position, with no id or name.
        HomeBlockEnum.HER.value -> {
            val data = homeBlockVo.blockData as? List<*>
            val banner = data?.getOrNull(bannerIndex) as BannerVo?
            eventTracking.target = Target(url = banner?.bannerUrl ?: "")
            val slot = Slot(
                index = bannerIndex + 1,
                type = "banner"
            )
            eventTracking.slots = listOf(slot)
        }
        HomeBlockEnum.HERO2.value -> {
            val data = homeBlockVo.blockData as? List<*>
            val banner = data?.getOrNull(bannerIndex) as BannerVo?
            eventTracking.target = Target(url = banner?.bannerUrl ?: "")
            val slot = Slot(
                index = bannerIndex + 1,
                type = "banner"
            )
            eventTracking.slots = listOf(slot)
        }
        HomeBlockEnum.GOLD.value -> {
            val data = homeBlockVo.blockData as? List<*>
            val banner = data?.getOrNull(bannerIndex) as BannerVo?
            eventTracking.target = Target(url = banner?.bannerUrl ?: "")
            val slot = Slot(
                index = bannerIndex + 1,
                type = "banner"
            )
            eventTracking.slots = listOf(slot)
        }
        else -> {
        }
    }

    SstEventTracker.enqueueTypedEvent(
        routePage = "home",
        eventType = "viewBanner",
        eventTracking = eventTracking
    )
}
