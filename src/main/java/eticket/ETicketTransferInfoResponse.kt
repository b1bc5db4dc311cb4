/*
 * Decodes transfer and product details, mapping capitalized keys onto camelCase properties; with
 * no defaults or nullable types, every key must be present and non-null.
 */
package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ETicketTransferInfoResponse(
    @SerialName("Id") val id: String,
    @SerialName("ProdId") val prodId: String,
    @SerialName("ProdName") val prodName: String,
    @SerialName("Qty") val qty: Int,
    @SerialName("ProdPic") val prodPic: String,
    @SerialName("Note") val note: String,
    @SerialName("Remark") val remark: String,
    @SerialName("Stmt") val stmt: String,
)
