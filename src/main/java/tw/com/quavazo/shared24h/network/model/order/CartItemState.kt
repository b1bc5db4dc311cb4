package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An entry of OrderDetailItem.ActList: an activity the line takes part in (keys guessed like the item's). */
@Serializable
data class CartItemState(
    @SerialName("ActDiscount") val actDiscount: Int? = null,
    @SerialName("ActId") val actId: String = "",
    @SerialName("ActName") val actName: String = "",
    @SerialName("ActType") val actType: String = "",
    @SerialName("ActItems") val actItems: List<String>? = null
)
