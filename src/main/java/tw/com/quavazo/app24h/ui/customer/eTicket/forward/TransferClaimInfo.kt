/*
 * Data for claiming a transferred ticket, with the product name and quantity chosen.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

data class TransferClaimInfo(
    val id: String?,
    val verifyCode: String?,
    val claimUrl: String?,
    val expireTime: String?,
    val prodName: String,
    val selectedQty: Int
)
