package app.index.model

import kotlinx.serialization.*

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.index.IndexBlockNode")
data class IndexBlockNode(
    val ElementType: String,
    val Id: String? = "",
    val ImgSrc: String? = "",
    val Link: IndexBlockLink?,
    val Sort: Int,
    val ToolTip: IndexToolTipNode?,
    val isFixed: Boolean? = false,
    val ImgSize: ImgSize? = null
)

/** The plugin-generated serializer of IndexBlockNode, under the name IndexBlock uses. */
val IndexBlockNodeSerializer = IndexBlockNode.serializer()
