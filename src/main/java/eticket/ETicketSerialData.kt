/*
 * Serializable serial number with an auth code that may decode as null.
 */
package eticket

import kotlinx.serialization.Serializable

@Serializable
data class ETicketSerialData(
    val AuthCode: String?,
    val Serial: String,
)
