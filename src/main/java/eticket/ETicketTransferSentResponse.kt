package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * expireTime stays a raw string and is never parsed into a time here.
 * With no defaults or nullable types, every key must be present and non-null when decoding.
 */
@Serializable
data class ETicketTransferSentResponse(
    @SerialName("Id") val id: String,
    @SerialName("VerifyCode") val verifyCode: String,
    @SerialName("ClaimUrl") val claimUrl: String,
    @SerialName("ExpireTime") val expireTime: String,
)
