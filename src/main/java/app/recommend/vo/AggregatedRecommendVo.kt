/*
 * Bundles untyped hot and guess lists with a nullable minoliaId.
 */
package app.recommend.vo

data class AggregatedRecommendVo(
    val minoliaId: String?,
    val hotList: List<*>,
    val guessList: List<*>
)
