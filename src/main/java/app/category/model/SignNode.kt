/*
 * Models a tree node whose children sit in Nodes; only Price has a default, null, so it alone is
 * optional for the generated serializer.
 */
package app.category.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tw.com.quavazo.shared24h.network.model.product.Price

@Serializable
data class SignNode(
    @SerialName("Id") val id: Int,
    @SerialName("Link") val link: SignLink?,
    @SerialName("Img") val img: SignImg?,
    @SerialName("ExtraData") val extraData: SignExtraData?,
    @SerialName("Nodes") val nodes: List<SignNode>?,
    @SerialName("Price") val price: Price? = null
)
