/*
 * Reports a tap on a recommended product card: sends a clickItem tracking event with fixed
 * placement and feature ids and the tapped product as target and sole entry, records a select_item
 * search event, and logs the click impression when rmnClick is non-empty.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.service.buildPositionList
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target

fun trackProductClick(
    product: RecommendItemVo,
    index: Int,
    productId: String,
    productViewModel: ProductViewModel
) {
    val placement = Placement(id = "prod-app-also_viewed")

    val target = Target(
        type = "prod",
        id = product.id
    )

    val feature = Feature(
        id = "feature-app-also-viewed",
        type = "product-card"
    )

    // The position list gets a one-based position, so index 0 is reported as 1, while startSearch
    // below receives the zero-based index.
    val position = buildPositionList(index + 1, 5, "product", null as String?)

    // The product id, not its title, fills this field of Prod.
    val barTitle = product.id

    val products = listOf(
        Prod(
            product.mainPrice,
            product.pos,
            product.mixPos,
            product.adPos,
            barTitle,
            product.title,
            "ForSale"
        )
    )

    val currentTracking = EventTracking(
        product_id = productId,
        product = products,
        placement = placement,
        target = target,
        position = position,
        feature = feature
    )

    productViewModel.sendTrackingEvent("clickItem", currentTracking)
    productViewModel.startSearch(
        key = "select_item",
        position = index,
        product = product
    )

    if (product.rmnClick.isNotEmpty()) {
        // The impression log runs in the view model's scope, so this function returns without
        // waiting for it.
        productViewModel.scope.launch {
            LogClickImpressionsAction(null, product.rmnClick, productViewModel)
        }
    }
}
