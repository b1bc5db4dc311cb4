package app.recommend.vo

import tw.com.quavazo.shared24h.client.MinoliaServiceClient.RecommendSource

/**
 * minoliaList is a star-projected ArrayList, so callers must cast its elements.
 */
data class RecommendProductRespVo(
    val id: String,
    val source: RecommendSource,
    val minoliaList: ArrayList<*>
)
