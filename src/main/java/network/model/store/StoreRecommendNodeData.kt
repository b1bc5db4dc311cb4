/*
 * Describes one node of a recommendation block: a Sort number, a link, an image source, a second
 * source keyed "_Src" and an element type. Decoding and encoding go through
 * StoreRecommendNodeDataSerializer, which requires all five keys.
 */
package network.model.store

@kotlinx.serialization.Serializable(with = StoreRecommendNodeDataSerializer::class)
data class StoreRecommendNodeData(
        @kotlinx.serialization.SerialName("Sort")
        val sort: Int,
        @kotlinx.serialization.SerialName("Link")
        val link: StoreRecommendNodeLinkData,
        @kotlinx.serialization.SerialName("ImgSrc")
        val imgSrc: String,
        @kotlinx.serialization.SerialName("_Src")
        val src: String,
        @kotlinx.serialization.SerialName("ElementType")
        val elementType: String
) {
    override fun toString(): String =
        "StoreRecommendNodeData(Sort=$sort, Link=$link, ImgSrc=$imgSrc, _Src=$src, ElementType=$elementType)"
}
