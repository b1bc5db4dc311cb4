/*
 * Handles a product card click in two steps. It first builds an analytics event from the product's
 * id, name, price and sales status and the card's column, and sends it to the page tracker as
 * "clickItem". It then forwards the same arguments to the wrapped handler.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.service.singletonSlotList
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.Prod
import tw.com.quavazo.app24h.service.event.Target
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus

/**
 * Reports a product card click to the page tracker, then passes the click on.
 */
class ProductClickTracker(
    private val placementName: String,
    private val onProductClick: (ProductSearchVo, Boolean, String, Int) -> Unit,
    private val page: CardPage
) : (ProductSearchVo, Boolean, String, Int) -> Unit {

    override fun invoke(productVo: ProductSearchVo, isLastRow: Boolean, prodBu: String, columnIndex: Int) {
        val placement = Placement(placementName)
        val target = Target(type = "prod", id = productVo.id)
        val feature = Feature("feature-app-product-list", "product-card")
        val slot = singletonSlotList(columnIndex, 5, "product", null)
        // A price that does not parse as a whole number becomes 0: "1299" gives 1299, but "12.5"
        // or "1,299" gives 0.
        val price = productVo.salePrice.toIntOrNull() ?: 0
        // Each sales status maps to its own label. A null status is reported the same way as
        // NOT_AVAILABLE.
        val status = when (productVo.salesStatus) {
            SalesStatus.FOR_SALE -> "ForSale"
            SalesStatus.SOLD_OUT -> "SoldOut"
            SalesStatus.ORDER_REFILL -> "OrderRefill"
            SalesStatus.NOT_READY -> "NotReady"
            SalesStatus.NOT_AVAILABLE -> "NotAvailable"
            null -> "NotAvailable"
        }

        val tracking = EventTracking(
            prods = listOf(Prod(price, productVo.id, productVo.prodName, status)),
            placement = placement,
            target = target,
            slot = slot,
            feature = feature
        )
        page.trackPageEvent("clickItem", tracking)
        // The handler gets the arguments unchanged; isLastRow and prodBu only pass through and are
        // not tracked.
        onProductClick(productVo, isLastRow, prodBu, columnIndex)
    }
}
