/*
 * Holds one order's e-ticket detail: product fields, flags stored as Int, and tag and ticket lists
 * that may be null rather than empty.
 */
package ticket

data class ETicketDetailResponseVo(
    val orderDtm: String,
    val orderId: String,
    val prodId: String,
    val prodName: String,
    val prodPic: String,
    val qty: Int,
    val remark: String,
    val stmt: String,
    val tagList: List<TagVo>?,
    val ticketList: List<TicketVo>?,
    val type: Int,

    val isImport: Int,
    val isClaimed: Int,
    val isTransferable: Int,
    val useImage: Int,
    val transferId: String?
)
