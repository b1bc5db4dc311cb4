/*
 * Serializes a single transfer id under the key Id.
 */
package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ETicketTransferCancelRequest(
    @SerialName("Id") val id: String,
)
