package minolia.model

import kotlinx.serialization.*

// Serial name is fixed so it does not depend on this package.
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.minolia.AggregatedRecommendData")
data class AggregatedRecommendData(
    @SerialName("minolia_id")
    val minoliaId: String? = null,
    @SerialName("hot_list")
    val hotList: List<AggregatedRecommendItem> = emptyList(),
    @SerialName("guess_list")
    val guessList: List<AggregatedRecommendItem> = emptyList(),
) {
    // Defaults let a payload that lacks minolia_id or either list still decode; the companion is an
    // extension target.
    companion object
}
