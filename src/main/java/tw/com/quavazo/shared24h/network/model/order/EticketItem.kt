package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A part of a combined (set) order line, OrderDetailItem.CombineItems (keys guessed like the item's). */
@Serializable
data class EticketItem(
    @SerialName("ProdId") val prodId: String = "",
    @SerialName("ProdName") val prodName: String = "",
    @SerialName("ProdSpec") val prodSpec: String = "",
    @SerialName("Qty") val qty: Int? = null
)
