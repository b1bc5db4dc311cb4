/*
 * Builds one server-side tracking event for a view or tap on a home page block and queues it. The
 * block's style id picks a placement; blocks without one send nothing. A shared EventTracking gets
 * its placement, page sort position and campaign, and the event type comes from the flags. One
 * branch per style then fills in the target, slots and products, casting the selected objects to
 * the type that style supplies. The result is queued with SstEventTracker under "home". Any
 * Exception thrown while building, such as a failed cast, ends the call before anything is queued.
 */
package tw.com.quavazo.app24h.ui.home

import app.home.campaign.CampaignNodeVo
import app.home.campaign.HighLightVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.PromotionVo
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Slot
import tw.com.quavazo.app24h.service.event.SortGroup
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo

/**
 * SST event tracking for Home blocks.
 */
internal suspend fun CoroutineScope.trackHomeBlock(
    homeBlockVo: HomeBlockVo,
    viewIndex: Int,
    selectIndex: Int?,
    isViewEvent: Boolean,
    isItemView: Boolean,
    selectPromotion: Any?,
    selectItem: Any?,
    viewItem: Int,
    isHeader: Boolean
) {
    // Every unchecked `as` cast below depends on the caller passing the object type that matches
    // the block's style. A mismatch throws ClassCastException, which lands in the catch below, so
    // that interaction is not queued.
    try {
        // Both patterns are only used in the else branch, for theme window styles that have no
        // fixed enum value.
        val windowRegex = HomeAnalytics.windowRegex
        val windowStyle2Regex = HomeAnalytics.windowStyle2Regex

        // Skip blocks without a placement id
        val placementId = HomeAnalytics.resolvePlacementId(homeBlockVo.styleId)
        if (placementId.isBlank()) return

        // Each branch below changes this one object after it is built. Sort index is viewIndex
        // exactly as passed, while slot indices below add one to their position.
        val tracking = EventTracking(
            placement = Placement(placementId),
            sort = SortGroup(
                id = "app-homepage",
                index = viewIndex
            ),
            campaign = HomeAnalytics.buildCampaign(homeBlockVo)
        )
        // Order of precedence: a placement view wins over an item view, which wins over a
        // promotion tap. Everything else becomes "clickItem", including a call where both
        // selections are null and both flags are false.
        val sstType = if (isViewEvent) "viewPlacement" else if (isItemView) "viewItem" else if (selectPromotion != null) "clickBanner" else "clickItem"

        // A branch sets only the fields it needs. Fields it leaves out keep whatever EventTracking
        // was built with.
        when (homeBlockVo.styleId) {
            HomeBlockEnum.HER.value, HomeBlockEnum.HERO2.value, HomeBlockEnum.GOLD.value -> {
                tracking.target = selectPromotion?.let { Target((it as BannerVo).bannerUrl) }
                // Slot indices are one-based: selectIndex 2 gives index 3, and a null selectIndex
                // gives 1.
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            // Unlike the highlight A/B branches, these styles take the slot id and name from the
            // HighLightVo itself and also set the type "banner".
            HomeBlockEnum.SPOT_ENTR1.value, HomeBlockEnum.SPOT_ENTR2.value, HomeBlockEnum.SPOT_ENTR3.value -> {
                tracking.target = selectPromotion?.let { Target((it as HighLightVo).highlightUrl) }
                tracking.slots = selectPromotion?.let {
                    val vo = it as HighLightVo
                    listOf(Slot(
                        id = vo.slotId,
                        type = "banner",
                        name = vo.slotName,
                        index = (selectIndex ?: 0) + 1
                    ))
                }
            }
            HomeBlockEnum.HIGHLIGHT_A1.value, HomeBlockEnum.HIGHLIGHT_A2.value, HomeBlockEnum.HIGHLIGHT_A3.value -> {
                tracking.target = selectPromotion?.let { Target((it as HighLightVo).highlightUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.HIGHLIGHT_B1.value, HomeBlockEnum.HIGHLIGHT_B2.value, HomeBlockEnum.HIGHLIGHT_B3.value -> {
                tracking.target = selectPromotion?.let { Target((it as HighLightVo).highlightUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.FES.value -> {
                // isHeader decides what selectPromotion must be: a FestivalVo for the header's
                // more link, otherwise a single FestivalNodeVo.
                tracking.target = selectPromotion?.let { if (isHeader) Target((it as FestivalVo).festivalMoreUrl) else Target((it as FestivalNodeVo).festivalUrl) }
                // The header gets the slot name "banner_lg" so it can be told apart from node
                // banners at the same index.
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = if (isHeader) "banner_lg" else "banner")) else null
            }
            HomeBlockEnum.ONE.value -> {
                tracking.target = selectPromotion?.let { Target((it as BannerVo).bannerUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.SLI.value -> {
                tracking.target = selectPromotion?.let { Target((it as BannerVo).bannerUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.TWO.value -> {
                tracking.target = selectPromotion?.let { Target((it as BannerVo).bannerUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.BES.value -> {
                // This style only tracks product taps, so it sets no target.
                tracking.slots = if (selectItem != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product")) else null
                // The product id here is the card's link, not an id field.
                tracking.prods = selectItem?.let { val item = it as HomeProductCardVo; listOf(Prod(id = item.link, name = item.title, price = HomeAnalytics.parsePrice(item.salePrice), promoType = "ForSale")) }
            }
            HomeBlockEnum.DOT.value -> {
                tracking.target = selectPromotion?.let { Target((it as DotVo).link) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.PRO.value -> {
                tracking.target = selectPromotion?.let { Target((it as PromotionVo).url) }
                // If both selections are set, the promotion wins and the slot is named "banner".
                tracking.slots = when {
                    selectPromotion != null -> listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner"))
                    selectItem != null -> listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product"))
                    else -> null
                }
                tracking.prods = selectItem?.let { val item = it as HomeProductCardVo; listOf(Prod(id = item.link, name = item.title, price = HomeAnalytics.parsePrice(item.salePrice), promoType = "ForSale")) }
            }
            HomeBlockEnum.REGISTER.value -> {
                // Only a target is set; this style sends no slots.
                tracking.target = selectPromotion?.let { Target((it as BannerVo).bannerUrl) }
            }
            HomeBlockEnum.CAW.value -> {
                tracking.target = selectPromotion?.let { Target((it as CampaignNodeVo).campaignUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.CAP.value -> {
                tracking.target = selectPromotion?.let { Target((it as CampaignNodeVo).campaignUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.RMN_BANNER.value -> {
                tracking.target = if (selectPromotion != null) {
                    // The target comes from the block data's productId, not from selectPromotion,
                    // which only acts as the trigger here. blockData must be a RmnBannerVo.
                    val dataVo = (homeBlockVo.blockData as RmnBannerVo)
                    Target("https://shop.example/prod/" + dataVo.productId)
                } else null
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.SPECIAL_SALE.value -> {
                tracking.slots = if (selectItem != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product")) else null
                tracking.prods = selectItem?.let { val item = it as SpecialSaleProductVo; listOf(Prod(id = item.id, name = item.title, price = HomeAnalytics.parsePrice(item.salePrice), promoType = "ForSale")) }
                // A product tap points to the fixed "onsale" page rather than to the product
                // itself.
                tracking.target = if (selectItem != null) Target(pageType = "onsale", pageId = "onsale") else null
            }
            HomeBlockEnum.AUTO_CARD.value -> {
                tracking.target = selectPromotion?.let { Target((it as CreditCardNodeVo).bankUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.AUTO_VIDEO.value -> {
                tracking.target = when {
                    selectPromotion != null -> {
                        Target((selectPromotion as VideoShareVo).videoUrl)
                    }
                    selectItem != null -> {
                        Target((selectItem as VideoShareProdVo).prodUrl)
                    }
                    else -> null
                }
                tracking.slots = when {
                    // A video promotion uses the fixed slot index 0 and id 13, not its position in
                    // the block.
                    selectPromotion != null -> listOf(Slot(index = 0, id = 13, name = "banner"))
                    selectItem != null -> listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product"))
                    else -> null
                }
                tracking.prods = selectItem?.let { val item = it as VideoShareProdVo; listOf(Prod(id = item.prodId, name = item.prodName, price = HomeAnalytics.parsePrice(item.prodPrice), promoType = "ForSale")) }
            }
            HomeBlockEnum.BRAND.value -> {
                tracking.target = selectPromotion?.let { Target((it as BoxingDayItemVo).brandUrl) }
                tracking.slots = if (selectPromotion != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "banner")) else null
            }
            HomeBlockEnum.HOT.value -> {
                // Two slots are sent, the tab and then the product. For example, categoryIndex 0
                // and selectIndex 4 give tab index 1 and product index 5.
                tracking.slots = selectItem?.let { val item = it as SaleRankNodeVo; listOf(Slot(index = item.categoryIndex + 1, id = 1, name = "tab", label = item.categoryTitle), Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product")) }
                tracking.prods = selectItem?.let { val item = it as SaleRankNodeVo; listOf(Prod(id = item.prodId, name = item.prodTitle, price = HomeAnalytics.parsePrice(item.prodPrice), promoType = "ForSale")) }
            }
            HomeBlockEnum.GUESS.value -> {
                // A safe cast: a selectItem of any other type gives null slots and products
                // instead of throwing.
                val prod = selectItem as? HomeProductCardVo
                tracking.slots = if (prod != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product")) else null
                tracking.prods = prod?.let {
                    val isRmn = it.isRmnProduct
                    // Calculate organicRank dynamically from blockData.
                    // RMN cards get organicRank=null; organic cards get position minus prior RMN count.
                    val guessBlockData = homeBlockVo.blockData as? GuessCardVo
                    val guessProducts = guessBlockData?.products ?: emptyList()
                    // Example: products are [RMN, organic, RMN, organic] and selectIndex is 3.
                    // take(3) holds two RMN cards, so organicRank is 4 - 2 = 2 and overallRank is
                    // 4. If blockData is not a GuessCardVo, the count is 0 and organicRank equals
                    // overallRank.
                    val priorRmnCount = guessProducts.take(selectIndex ?: 0).count { vo -> vo.isRmnProduct }
                    val organicRank = if (isRmn) null else (selectIndex ?: 0) + 1 - priorRmnCount

                    // adId carries the overall position only for RMN cards and is null for organic
                    // cards.
                    listOf(
                        Prod(
                            id = it.id,
                            name = it.title,
                            price = HomeAnalytics.parsePrice(it.salePrice),
                            promoType = "ForSale",
                            organicRank = organicRank,
                            overallRank = (selectIndex ?: 0) + 1,
                            adId = if (isRmn) (selectIndex ?: 0) + 1 else null
                        )
                    )
                }
                // For clicks, include feature object with feature tags and prodId as organic recommendation
                if (!isViewEvent) {
                    // Only placement views are excluded, so item views also get the feature and
                    // the target.
                    tracking.feature = Feature(
                        topic = "feature-app-recommendation",
                        style = "product-card"
                    )
                    // If selectItem was null or not a HomeProductCardVo, pageId falls back to
                    // "(not set)".
                    tracking.target = Target(
                        pageType = "prod",
                        pageId = prod?.id ?: "(not set)"
                    )
                }
            }
            HomeBlockEnum.AUTO_CUTPRICE.value -> {
                tracking.slots = if (selectItem != null) listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product")) else null
                // The price is passed through without parsing, and promoType comes from the item's
                // saleStatus instead of the fixed "ForSale".
                tracking.prods = selectItem?.let { val item = it as HotRecommendVo; listOf(Prod(id = item.productId, name = item.productName, price = item.price, promoType = item.saleStatus)) }
                // For item views, the product is read from the block data at viewItem and replaces
                // the values set above. The slot index is the item's position, viewItem + 1. An
                // out-of-range viewItem keeps the earlier values.
                if (isItemView) {
                    val list = homeBlockVo.blockData as? List<*>
                    // This is a nullable cast. It is null when blockData is not a List or viewItem
                    // is out of range, and both cases keep the values set above. An element of any
                    // other type throws.
                    val item = list?.getOrNull(viewItem) as HotRecommendVo?
                    if (item != null) {
                        tracking.slots = listOf(Slot(index = viewItem + 1, id = 5, name = "product"))
                        tracking.prods = listOf(Prod(id = item.productId, name = item.productName, price = item.price, promoType = item.saleStatus))
                    }
                }
            }
            else -> {
                // The two pattern checks are separate ifs. A style matching both has its fields
                // overwritten by the second check. A style matching neither is queued with only
                // the base placement, sort and campaign.
                if (windowRegex.matches(homeBlockVo.styleId)) {
                    // Target is the first block's banner link, regardless of which part was clicked
                    tracking.target = if (selectPromotion != null) {
                        // If blocks is empty, the target stays null.
                        val vo = (homeBlockVo.blockData as ThemeWindowVo)
                        vo.blocks.getOrNull(0)?.let { Target(it.bannerLink) }
                    } else null
                    tracking.slots = when {
                        // Same fixed banner slot as the video block: index 0, id 13.
                        selectPromotion != null -> listOf(Slot(index = 0, id = 13, name = "banner"))
                        selectItem != null -> listOf(Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product"))
                        else -> null
                    }
                    tracking.prods = selectItem?.let { val item = it as HomeProductCardVo; listOf(Prod(id = item.id, name = item.title, price = HomeAnalytics.parsePrice(item.salePrice), promoType = "ForSale")) }
                }
                if (windowStyle2Regex.matches(homeBlockVo.styleId)) {
                    tracking.target = selectPromotion?.let {
                        val vo = (homeBlockVo.blockData as ThemeWindowStyle2Vo)
                        val tab = it as TabItemVo
                        // The banner is looked up by the tab's itemId. A null bannerMap or a
                        // missing key leaves the target null.
                        vo.bannerMap?.get(tab.itemId)?.let { banner ->
                            Target(banner.bannerUrl)
                        }
                    }

                    // The promotion's slots win through the elvis operator. Only when
                    // selectPromotion is null are the item's tab and product slots used. A tab tap
                    // takes its index from selectIndex, while a product uses its own categoryIndex
                    // + 1.
                    tracking.slots = selectPromotion?.let {
                        listOf(
                            Slot(index = (selectIndex ?: 0) + 1, id = 1, name = "tab", label = (it as TabItemVo).itemName),
                            Slot(index = 0, id = 13, name = "banner")
                        )
                    } ?: selectItem?.let { val item = it as HomeProductCardVo; listOf(Slot(index = item.categoryIndex + 1, id = 1, name = "tab", label = item.categoryTitle), Slot(index = (selectIndex ?: 0) + 1, id = 5, name = "product")) }
                    tracking.prods = selectItem?.let { val item = it as HomeProductCardVo; listOf(Prod(id = item.id, name = item.title, price = HomeAnalytics.parsePrice(item.salePrice), promoType = "ForSale")) }
                }
            }
        }

        // This is reached only when every cast and lookup above succeeded. The event goes under
        // "home" with the type chosen earlier.
        SstEventTracker.enqueueTypedEvent("home", sstType, tracking)
    } catch (e: Exception) {
        this::class.simpleName
        e.stackTraceToString()
    }
}
