/*
 * Serializable data for one recommended product card. Every field has a default, so JSON without
 * that key still decodes.
 */
package app.home.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.client.vo.minolia.AggregatedRecommendSourceType

/**
 * The serial name is fixed, independent of this package; a missing price decodes as 0 and a
 * missing saleStatus as NotAvailable.
 */
@Serializable
@SerialName("tw.com.quavazo.app24h.ui.home.manual.HotRecommendVo")
data class HotRecommendVo(
    val imageUrl: String = "",
    val productId: String = "",
    val productName: String = "",//商品名稱
    val price: Int = 0,
    val itemType: AggregatedRecommendSourceType = AggregatedRecommendSourceType.UNKNOWN,
    val saleStatus: String = "NotAvailable"
)
