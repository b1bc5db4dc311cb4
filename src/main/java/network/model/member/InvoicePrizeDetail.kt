/*
 * Serializable record; VenId and QRCode default to empty strings when absent from input.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class InvoicePrizeDetail(
    val VenId: String? = "",
    val QRCode: String? = "",
    val PrizeId: String?,
    val MemId: String?
)
