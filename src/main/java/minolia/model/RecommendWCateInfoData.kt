package minolia.model

import kotlinx.serialization.*

// Serial name is fixed so it does not depend on this package.
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.minolia.RecommendWCateInfoData")
data class RecommendWCateInfoData(
    val code: String?
) {
    // An empty companion lets companion extension functions be declared for this type.
    companion object
}
