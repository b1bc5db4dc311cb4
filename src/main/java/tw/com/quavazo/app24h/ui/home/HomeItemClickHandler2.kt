/*
 * Routes a click in a home-page block to analytics and then to navigation. The integer kind, fixed
 * at construction, decides which value type the argument is cast to, which analytics calls fire
 * and what is passed to callback. Banner kinds log a block event and an impression, while the
 * 'more' kinds log a click-more event under a fixed location pair plus an item click. Most kinds
 * turn a url into a request through NavigationState.requestBlocking, the product banner builds a
 * product route, and NavigationVo targets are passed on unchanged.
 */
package tw.com.quavazo.app24h.ui.home

import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.TextCampaignVo
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo

class HomeItemClickHandler2(
    @JvmField val home: HomeBlockVo,
    @JvmField val service: App24hUser,
    @JvmField val position: Int,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * Takes the same arguments as the primary constructor with the first two swapped, and only
     * reorders them.
     */
    constructor(
        service: App24hUser,
        home: HomeBlockVo,
        position: Int,
        callback: (Any?) -> Any?,
        kind: Int
    ) : this(home, service, position, callback, kind)

    // kind selects which home block this click belongs to and what the argument is
    override fun invoke(any: Any?): Any? {
        // Each branch casts the argument without a check, so a kind paired with the wrong value
        // type throws ClassCastException before any analytics call is made.
        when (kind) {
            0 -> {
                val bannerVo = any as BannerVo
                // itemIndex is fixed at 0, so every banner click is logged as the first item of
                // its block.
                HomeAnalytics.sendBlockEvent(home, service, bannerVo, itemIndex = 0)
                HomeAnalytics.sendBlockImpression(home, position, data = bannerVo, itemIndex = 0)
                callback(NavigationState.requestBlocking(bannerVo.bannerUrl))
            }
            1 -> {
                val textCampaignVo = any as TextCampaignVo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.CAW.ga, HomeEventLocBlockEnum.CAW.ga, service)
                // Passing true with two nulls logs a 'more' click instead of a named item, while
                // HomeLabelClickHandler passes false with a name and an index.
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(NavigationState.requestBlocking(textCampaignVo.moreUrl))
            }
            2 -> {
                val imageCampaignVo = any as ImageCampaignVo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.CAP.ga, HomeEventLocBlockEnum.CAP.ga, service)
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(NavigationState.requestBlocking(imageCampaignVo.campaignMoreUrl))
            }
            3 -> {
                val appMktLayout5Vo = any as AppMktLayout5Vo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.BES.ga, HomeEventLocBlockEnum.BES.ga, service)
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(NavigationState.requestBlocking(appMktLayout5Vo.moreLink))
            }
            4 -> {
                // Unlike the other banner kinds, this one navigates by product id and not by a
                // url.
                val bannerVo = any as RmnBannerVo
                HomeAnalytics.sendBlockEvent(home, service, bannerVo, itemIndex = 0)
                HomeAnalytics.sendBlockImpression(home, position, data = bannerVo, itemIndex = 0)
                // Builds the product route with a single productId argument taken from the banner.
                callback.invoke(NavRoute.arguments(
                    ProductRoute.productRoute,
                    ("productId" to bannerVo.productId)
                ))
            }
            // Kinds 5, 7 and 8 differ only in the location pair they log, and each passes its
            // NavigationVo straight to callback.
            5 -> {
                val navigationVo = any as NavigationVo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.SPECIAL_SALE.ga, HomeEventLocBlockEnum.SPECIAL_SALE.ga, service)
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(navigationVo)
            }
            6 -> {
                val creditCardVo = any as CreditCardVo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.AUTO_CARD.ga, HomeEventLocBlockEnum.AUTO_CARD.ga, service)
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(NavigationState.requestBlocking(creditCardVo.moreBankUrl))
            }
            7 -> {
                val navigationVo = any as NavigationVo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.AUTO_VIDEO.ga, HomeEventLocBlockEnum.AUTO_VIDEO.ga, service)
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(navigationVo)
            }
            8 -> {
                val navigationVo = any as NavigationVo
                HomeAnalytics.sendClickMoreEvent(HomeEventLocIdEnum.HOT.ga, HomeEventLocBlockEnum.HOT.ga, service)
                HomeAnalytics.sendItemClick(home, position, true, null, null)
                callback(navigationVo)
            }
            else -> {
                // Any kind outside 0 to 8 behaves exactly like kind 0.
                val bannerVo = any as BannerVo
                HomeAnalytics.sendBlockEvent(home, service, bannerVo, itemIndex = 0)
                HomeAnalytics.sendBlockImpression(home, position, data = bannerVo, itemIndex = 0)
                callback(NavigationState.requestBlocking(bannerVo.bannerUrl))
            }
        }
        // Returns Unit whatever callback produced, so the callback's result is dropped.
        return Unit
    }
}
