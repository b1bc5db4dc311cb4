/*
 * Sends the click event for a sponsored-brand card according to which part was clicked. The image
 * sends clickBanner, the title or price sends clickItem with the product attached, and NONE sends
 * nothing. The page and placement are fixed when the tracker is built.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.search.CardPage

internal class SponsoredClickTracker(
    private val page: CardPage,
    private val placement: String,
) : Function3<PageType, SponsoredRegionVo, RmnClickSource, Unit> {
    override fun invoke(pageType: PageType, sponsoredItem: SponsoredRegionVo, clickSource: RmnClickSource) {
        val target = Target(type = "prod", prodId = sponsoredItem.productId)
        val placementObj = Placement(name = placement)
        val feature = Feature(name = "feature-app-rmn_sponsored-brand")
        // This is the shared base for both event branches; only the clickItem branch attaches a
        // product list.
        val baseEvent = EventTracking(placement = placementObj, target = target, feature = feature)
        when (clickSource) {
            RmnClickSource.IMAGE -> trackCardPage(page, "clickBanner", baseEvent)
            RmnClickSource.TITLE, RmnClickSource.PRICE -> {
                // The sale status is fixed to ForSale for every sponsored title or price click,
                // whatever the item's actual stock state.
                val prod = Prod(sponsoredItem.salePrice, sponsoredItem.productId, sponsoredItem.title, "ForSale")
                trackCardPage(page, "clickItem", baseEvent.copyWithProds(listOf(prod)))
            }
            RmnClickSource.NONE -> Unit
        }
    }
}
