/*
 * Holds a cart check result with a required Status and nullable Expire, MACExpire and MAC,
 * serialized by CartCheckStatusSerializer.
 */
package cartmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = CartCheckStatusSerializer::class)
data class CartCheckStatus(
    @SerialName(value = "Status")
    val Status: String,
    @SerialName(value = "Expire")
    val Expire: Int?,
    @SerialName(value = "MACExpire")
    val MACExpire: String?,
    @SerialName(value = "MAC")
    val MAC: String?
) {
}
