/*
 * Holds a node's link: two text fields and a Url, all required strings, decoded and encoded by
 * StoreRecommendNodeLinkDataSerializer.
 */
package network.model.store

@kotlinx.serialization.Serializable(with = StoreRecommendNodeLinkDataSerializer::class)
data class StoreRecommendNodeLinkData(
        @kotlinx.serialization.SerialName("Text")
        val text: String,
        @kotlinx.serialization.SerialName("Text1")
        val text1: String,
        @kotlinx.serialization.SerialName("Url")
        val url: String
) {
    override fun toString(): String = "StoreRecommendNodeLinkData(Text=$text, Text1=$text1, Url=$url)"
}
