/*
 * Holds one recommended product's display data and the source type it came from.
 */
package app.recommend.vo

import tw.com.quavazo.shared24h.client.vo.minolia.AggregatedRecommendSourceType

/**
 * Only name and deletedPrice are nullable.
 */
data class AggregatedRecommendItemVo(
    val id: String,
    val name: String?,
    val goodsImgUrl: String,
    val salePrice: Int,
    val deletedPrice: Int?,
    val isArrival24h: Boolean,
    val sourceType: AggregatedRecommendSourceType
)
