/*
 * Turns a tap on an element inside one home block into analytics calls plus a navigation request.
 * A single class serves every block type: kind selects which branch runs, which concrete element
 * type p0 is cast to, and which URL or route is built. Most branches call
 * HomeAnalytics.trackItemClick and then logItemClick with the block and the tapped index, then
 * hand the built navigation value to onNavigate. The theme-window branch instead logs a block
 * click and forwards a navigation value it receives ready-made. Nothing changes between taps, so
 * one instance can serve every element of its block.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.navigation.SpecialSaleDestination
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.shared24h.network.api.ApiHelpers
import app.home.campaign.CampaignNodeVo
import vo.FloorElementVo

/**
 * 各 block 統一 item 點擊 callback，依 kind 決定處理的 block 類型。
 * 呼叫尾端的整數為預設參數遮罩。
 */
internal class HomeItemClickHandler(
    private val handler: HomeBlockVo,
    private val contentService: App24hUser?,
    private val position: Int,
    private val onNavigate: (Any?) -> Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Takes contentService before handler and always sets kind to 10, so instances built through
     * this constructor run the theme-window branch.
     */
    constructor(contentService: App24hUser?, handler: HomeBlockVo, position: Int, onNavigate: (Any?) -> Any?) : this(handler, contentService, position, onNavigate, 10)

    /**
     * p0 is the tapped element and p1 is normally its Int index. Every branch casts both before
     * any analytics call, so wrong argument types throw ClassCastException and nothing is tracked
     * or navigated. Always returns Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            // Product-card branch, the same as kinds 5, 11 and 13. The card goes in the product
            // slot of both analytics calls, just before the index, with the element slot null. Its
            // link is resolved through NavigationState.requestBlocking, and the result is what
            // onNavigate receives.
            0 -> {
                p0 as HomeProductCardVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                this.onNavigate.invoke(NavigationState.requestBlocking(p0.link, null, 6))
            }
            // Banner branch, identical to kind 2. The banner fills the element slot, the product
            // slot stays null, and bannerUrl is the navigation target.
            1 -> {
                val bannerVo = p0 as BannerVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, bannerVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, bannerVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(bannerVo.bannerUrl, null, 6))
            }
            2 -> {
                val bannerVo = p0 as BannerVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, bannerVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, bannerVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(bannerVo.bannerUrl, null, 6))
            }
            // Campaign branch; kinds 3 and 4 behave the same and open campaignUrl.
            3 -> {
                val campaignNodeVo = p0 as CampaignNodeVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, campaignNodeVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, campaignNodeVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(campaignNodeVo.campaignUrl, null, 6))
            }
            4 -> {
                val campaignNodeVo = p0 as CampaignNodeVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, campaignNodeVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, campaignNodeVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(campaignNodeVo.campaignUrl, null, 6))
            }
            5 -> {
                p0 as HomeProductCardVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                this.onNavigate.invoke(NavigationState.requestBlocking(p0.link, null, 6))
            }
            // Special-sale products skip URL resolution. Instead a route to SpecialSaleDestination
            // is built, carrying the product id under featuredProductId.
            6 -> {
                p0 as SpecialSaleProductVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                this.onNavigate.invoke(NavRoute.create(SpecialSaleDestination, mapOf("featuredProductId" to p0.id), null, null, false, 30))
            }
            // Credit-card nodes are tracked in the element slot, like banners, and open bankUrl.
            7 -> {
                val creditCardNodeVo = p0 as CreditCardNodeVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, creditCardNodeVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, creditCardNodeVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(creditCardNodeVo.bankUrl, null, 6))
            }
            // Video-share products are tracked in the product slot, like product cards, and open
            // prodUrl.
            8 -> {
                val videoShareProdVo = p0 as VideoShareProdVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, videoShareProdVo, p1, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, videoShareProdVo, p1, 204)
                this.onNavigate.invoke(NavigationState.requestBlocking(videoShareProdVo.prodUrl, null, 6))
            }
            // Boxing-day items are tracked in the element slot and open brandUrl.
            9 -> {
                val boxingDayVo = p0 as BoxingDayItemVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, boxingDayVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, boxingDayVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(boxingDayVo.brandUrl, null, 6))
            }
            // Unlike every other branch, p1 here is the ThemeWindowBlockVo rather than an index,
            // and p0 is already a NavigationVo, passed to onNavigate unchanged. The label joins
            // blockName and blockId with an underscore: blockName Sale and blockId 7 give Sale_7.
            // That label fills the WINDOW ga template and is appended to a fixed prefix for the
            // second trackEvent argument.
            10 -> {
                p0 as NavigationVo
                p1 as ThemeWindowBlockVo
                val s = ApiHelpers.concatStrings(p1.blockName, "_", p1.blockId)
                HomeAnalytics.trackEvent(String.format(HomeEventLocIdEnum.WINDOW.ga, *arrayOf<Any?>(s)), "\u4e3b\u984c" + s, this.contentService)
                // Logs a block-level click with true and no element, rather than an item click; no
                // index is passed to this branch.
                HomeAnalytics.logBlockClick(this.handler, this.position, true, null, null)
                this.onNavigate.invoke(p0)
            }
            11 -> {
                p0 as HomeProductCardVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                this.onNavigate.invoke(NavigationState.requestBlocking(p0.link, null, 6))
            }
            // Sale-rank nodes are tracked in the product slot and open prodUrl.
            12 -> {
                val saleRankNodeVo = p0 as SaleRankNodeVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, saleRankNodeVo, p1, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, saleRankNodeVo, p1, 204)
                this.onNavigate.invoke(NavigationState.requestBlocking(saleRankNodeVo.prodUrl, null, 6))
            }
            13 -> {
                p0 as HomeProductCardVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                this.onNavigate.invoke(NavigationState.requestBlocking(p0.link, null, 6))
            }
            // Kinds 14 and 15 track like product cards but do not resolve link. They build a
            // ProductRoute from the card's id and recommendId, so the recommendation id travels
            // with the navigation.
            14 -> {
                p0 as HomeProductCardVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                val route = NavRoute.create(
                    ProductRoute,
                    mapOf(*arrayOf(
                            Pair("productId", p0.id),
                            Pair("recommendId", p0.recommendId)
                        )),
                    null, null, false, 30
                )
                this.onNavigate.invoke(route)
            }
            15 -> {
                p0 as HomeProductCardVo
                val integer = p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, null, p0, integer, 4)
                HomeAnalytics.logItemClick(block, this.position, 0, null, p0, integer, 204)
                val route = NavRoute.create(
                    ProductRoute,
                    mapOf(*arrayOf(
                            Pair("productId", p0.id),
                            Pair("recommendId", p0.recommendId)
                        )),
                    null, null, false, 30
                )
                this.onNavigate.invoke(route)
            }
            // Kinds 16 to 18 all take FloorElementVo elements, tracked in the element slot, and
            // open the element's link.
            16 -> {
                val highLightVo = p0 as FloorElementVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, highLightVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, highLightVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(highLightVo.link, null, 6))
            }
            17 -> {
                val highLightVo = p0 as FloorElementVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, highLightVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, highLightVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(highLightVo.link, null, 6))
            }
            18 -> {
                val highLightVo = p0 as FloorElementVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, highLightVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, highLightVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(highLightVo.link, null, 6))
            }
            // Dot elements are tracked in the element slot and open their link.
            19 -> {
                val dotVo = p0 as DotVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, dotVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, dotVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(dotVo.link, null, 6))
            }
            else -> {
                // Fallback for every kind outside 0 to 19, including negative values. p0 must be a
                // FestivalNodeVo or the cast throws, and festivalUrl is opened.
                val festivalNodeVo = p0 as FestivalNodeVo
                p1 as Int
                val block = this.handler
                HomeAnalytics.trackItemClick(block, this.contentService, festivalNodeVo, null, p1, 8)
                HomeAnalytics.logItemClick(block, this.position, 0, festivalNodeVo, null, p1, 212)
                this.onNavigate.invoke(NavigationState.requestBlocking(festivalNodeVo.festivalUrl, null, 6))
            }
        }
        return Unit
    }
}
