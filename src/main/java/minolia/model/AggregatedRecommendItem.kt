package minolia.model

import kotlinx.serialization.*

// Serial name is fixed so it does not depend on this package.
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.minolia.AggregatedRecommendItem")
data class AggregatedRecommendItem(
    val id: String = "",
    val name: String = "",
    @SerialName("source_type")
    val sourceType: String = "",
) {
    // Missing fields decode to empty strings; the empty companion serves as an extension target.
    companion object
}
