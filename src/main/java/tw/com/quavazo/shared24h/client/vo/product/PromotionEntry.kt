/*
 * Pairs one ProductShippingData with its untyped list of promotions.
 */
package tw.com.quavazo.shared24h.client.vo.product

import tw.com.quavazo.shared24h.network.model.product.ProductShippingData

data class PromotionEntry(
    val shippingData: ProductShippingData,
    val promotions: List<Any?>
)
