/*
 * Serializable shipping summary; when the promotions field is missing, it decodes to an empty
 * list.
 */
package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductShippingSummaryVo(
    val description: String,
    val promotions: List<ShippingFreePromotionVo> = emptyList(),
)
