/*
 * Serializable record linking order and invoice ids to a prize, plus nullable print fields.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable
data class InvoicePrize(
    val OrderId: String,
    val InvoiceId: String,
    val isPrint: Int?,
    val PrizeName: String,
    val PrizeAmt: String,
    val PrintDTM: String?,
    val Store: String?
)
