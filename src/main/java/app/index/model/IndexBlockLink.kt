package app.index.model

import kotlinx.serialization.*

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.index.IndexBlockLink")
data class IndexBlockLink(
    val ImgSrc: String? = "",
    val Text: String,
    val Text1: String? = "",
    val Url: String
)
