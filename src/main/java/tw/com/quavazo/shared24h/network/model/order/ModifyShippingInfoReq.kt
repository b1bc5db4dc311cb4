/*
 * Serializable model of shipping contact details sent to change a shipping address.
 */
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.Serializable

@Serializable
data class ModifyShippingInfoReq(
    val address: String,  // 地址
    val email: String,
    val name: String,
    val mobile: String,
    val tel: String = "",
    val recId: String = "",
    val zipCode: String,
)
