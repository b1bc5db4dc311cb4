/*
 * Models one content block for kotlinx.serialization. Every property is nullable and defaults to
 * null, so any key absent from the input decodes as null instead of failing.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name set here replaces the class name in the descriptor. title_icon and see_more are
 * the input keys for titleIcon and seeMore.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.BlockData")
data class BlockData(
    
    val title: String? = null,
    
    @SerialName("title_icon")
    val titleIcon: String? = null,
    
    val layout: String? = null,
    
    val items: List<BlockItem>? = null,
    
    val sources: List<ProductSource>? = null,
    
    @SerialName("see_more")
    val seeMore: SeeMore? = null,
    
    val banners: List<BannerBar>? = null,
    
    val notice: NoticeBar? = null
)

/** The plugin-generated serializer of BlockData, under the name the hand-written serializers use. */
val BlockDataSerializer = BlockData.serializer()
