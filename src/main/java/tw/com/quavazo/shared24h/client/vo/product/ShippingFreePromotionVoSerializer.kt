/*
 * Holds a free-shipping promotion's title and link, serialized under a fixed nested-class serial
 * name instead of its own.
 */
package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.client.vo.product.ProductShippingOverviewVo.ProductShippingSummaryVo.ShippingFreePromotionVo")
data class ShippingFreePromotionVo(
    val title: String,
    val link: String
)
