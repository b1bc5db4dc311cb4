/*
 * Holds one claim-transfer entry as strings, quantity included; nothing is parsed here.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

data class ClaimTransferVo(
    val id: String,
    val prodId: String,
    val prodName: String,
    val qty: String,
    val prodPic: String,
    val note: String,
    val remark: String,
    val stmt: String
)
