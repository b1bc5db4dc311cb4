/*
 * Builds one tracking event for a product card in the also-viewed list and sends it through
 * productViewModel under the name viewItem. Placement, target, feature, location and product data
 * come from the card and its index. The page id is the viewed product's id.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.createLocation
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target

class SendViewItemEvent(
    private val product: RecommendItemVo,
    private val index: Int,
    private val productId: String,
    private val productViewModel: ProductViewModel
) {
    operator fun invoke() {
        val placement = Placement(
            placementId = "prod-app-also_viewed"
        )
        val target = Target(
            field = "prod",
            ids = product.id
        )
        val feature = Feature(
            featureId = "feature-app-also-viewed",
            style = "product-card"
        )
        // index is zero-based, so the first card is reported as position 1.
        val location = createLocation(index + 1, 5, "product", null)
        // Availability is always reported as ForSale for these cards.
        val prod = Prod(
            price = product.mainPrice,
            pos = product.pos,
            mixPos = product.mixPos,
            adPos = product.adPos,
            prodId = product.id,
            name = product.title,
            prodAvailability = "ForSale"
        )
        val eventTracking = EventTracking(
            pageId = productId,
            prod = listOf(prod),
            placement = placement,
            target = target,
            location = location,
            feature = feature
        )
        productViewModel.sendTrackingEvent(
            eventName = "viewItem",
            params = eventTracking
        )
    }
}
