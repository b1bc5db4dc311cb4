/*
 * Holds a cobranded card record: required Id and CardNo, three nullable strings, and isBind, which
 * falls back to 1 when not supplied.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CobrandCreditCard(
    @SerialName("Id") val Id: String,
    @SerialName("CardNo") val CardNo: String,
    @SerialName("IdentityNum") val IdentityNum: String?,
    @SerialName("Birthday") val Birthday: String?,
    @SerialName("Mobile") val Mobile: String?,
    @SerialName("isBind") val isBind: Int = 1
)
