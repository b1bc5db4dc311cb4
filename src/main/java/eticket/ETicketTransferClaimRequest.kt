/*
 * Carries a transfer id and verify code, serialized as Id and VerifyCode.
 */
package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ETicketTransferClaimRequest(
    @SerialName("Id") val id: String,
    @SerialName("VerifyCode") val verifyCode: String,
)
