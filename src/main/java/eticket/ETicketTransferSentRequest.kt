/*
 * Sends order, product and transfer ids plus a quantity under capitalized keys; nothing here
 * limits the range of qty.
 */
package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ETicketTransferSentRequest(
    @SerialName("OrderId") val orderId: String,
    @SerialName("ProdId") val prodId: String,
    @SerialName("TransferId") val transferId: String,
    @SerialName("Qty") val qty: Int,
)
