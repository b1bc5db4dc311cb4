package app.shipping

import kotlinx.serialization.Serializable

/**
 * 商品配送資訊段落資料
 * @param deliveryMethods 配送方式
 */
@Serializable(with = ProductShippingSummarySerializer::class)
data class ProductShippingSummary(
    val description: String?,
    val shippingFreeStringFormat: String?,
    val vendorShipDescription: String?,
    val deliveryMethods: List<String> = emptyList()
)
