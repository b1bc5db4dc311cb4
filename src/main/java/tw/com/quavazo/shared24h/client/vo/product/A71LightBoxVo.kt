/*
 * Serializable value holding a header, a title and a content item, with the content encoded by
 * ContentItemSerializer.
 */
package tw.com.quavazo.shared24h.client.vo.product

import content.ContentItem
import content.ContentItemSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type's encoded name, independent of this class's package.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.client.vo.product.ProductShippingOverviewVo.A71LightBoxVo")
data class A71LightBoxVo(
    val header: String,
    val title: String,
    @Serializable(with = ContentItemSerializer::class)
    val content: ContentItem
)
