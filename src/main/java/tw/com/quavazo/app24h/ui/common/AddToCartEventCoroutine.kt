/*
 * Builds an add-to-cart analytics event from a product view model and a quantity, then sends it
 * through EventTracker3 with the view model's context.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.service.event.EventTracker3

fun addToCartEvent(viewModel: ProductViewModel, qty: Int) {
    val eventData = HashMap<String, Any?>().apply {
        this["productId"] = viewModel.itemId
        this["name"] = viewModel.productMainVo.productName
        this["currency"] = "TWD"
        this["quantity"] = qty.toString()
        val buttonPrices = viewModel.productButton?.buildPrices()?.salePrice
        // A null anywhere in this chain sends a price of 0.
        val price = buttonPrices?.price ?: 0
        this["salePrice"] = price.toString()
    }
    EventTracker3.trackEvent(viewModel.context, "addToCart", eventData)
}
