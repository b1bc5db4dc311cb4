package cartmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One product line of a cart response (ITEM): the product id, its quantity as the server sends it
 * (text) and the coupon discount on that line. CartItemCountData.toCartItems turns it into a
 * CartResponseProdVo.
 */
@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.cart.CartItemEntry")
data class CartItemEntry(
    @SerialName("ID") val id: String,
    @SerialName("QTY") val qty: String,
    @SerialName("INFO") val info: Int = 0,
)

/** The serializer of CartItemEntry, under the name CartResponsePick uses. */
val CartItemEntrySerializer = CartItemEntry.serializer()
