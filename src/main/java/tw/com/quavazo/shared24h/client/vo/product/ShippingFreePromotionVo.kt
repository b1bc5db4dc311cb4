/*
 * Serializable promotion whose title and link must both be present when decoding.
 */
package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.Serializable

@Serializable
data class ShippingFreePromotionVo(
    val title: String,
    val link: String
)
