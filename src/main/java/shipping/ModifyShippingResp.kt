package shipping

import kotlinx.serialization.Serializable

/** Reply of ORDER_MODIFY_SHIPPING (check and change of an order's shipping info): a result code and its message. */
@Serializable
data class ModifyShippingResp(
    val Code: String? = null,
    val Msg: String? = null
)
