package eticket

import kotlinx.serialization.Serializable

/**
 * With no defaults or nullable types, every key must be present and non-null when decoding.
 */
@Serializable
data class ETicketTransferSentResponse(
    val id: String,
    val verifyCode: String,
    val claimUrl: String,
    val expireTime: String
)
