package app.shipping

import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.product.A71LightBoxVo

/**
 * 商品配送資料
 * @param deliveryPromotions 配送宣言段落資料
 * @param productShippingSummaries 商品配送資訊摘要段落資料
 * @param a71LightBoxVo 燈箱
 */
@Serializable(with = ProductShippingInfoSerializer::class)
data class ProductShippingInfo(
    val deliveryPromotions: List<DeliveryPromotion> = emptyList(),

    val productShippingSummaries: List<ProductShippingSummary> = emptyList(),
    val pickProductShippingSummary: String?,
    val a71LightBoxVo: A71LightBoxVo?
) {

    /**
     * 配送宣言段落資料
     * @param deliveryMethods 配送方式
     * @param link 連結
     * @param title 宣告文字
     * @param startDateTime 開始時間
     * @param endDateTime 結束時間
     */
    @Serializable(with = DeliveryPromotionSerializer::class)
    data class DeliveryPromotion(
        val deliveryMethods: List<String> = emptyList(),
        val link: String,
        val title: String,
        val startDateTime: String?,
        val endDateTime: String?,
    )
}
