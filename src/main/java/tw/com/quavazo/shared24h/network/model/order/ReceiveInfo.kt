package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

/** Who receives an order and how (Order.receiveInfo); the shipping change form starts from it. */
@Serializable
data class ReceiveInfo(
    val receiverName: String = "",
    val deliverType: String = "",
    val mobile: String = "",
    val tel: String = "",
    val postName: String? = null,
    val address: String = ""
)
