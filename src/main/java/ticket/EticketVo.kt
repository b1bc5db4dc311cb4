/*
 * Carries one e-ticket's product, order, validity window and status; timestamps stay as unparsed
 * strings and are nullable when absent.
 */
package ticket

/**
 * Unlike ETicketDetailResponseVo, tagList here is a non-null ArrayList, and transfer details sit
 * in a nullable TransferInfoVo.
 */
data class EticketVo(
    val endDtm: String,
    val linkedTicketUrl: String?,
    val note: String,
    val orderDtm: String,
    val orderId: String,
    val prodId: String,
    val prodName: String,
    val prodPic: String,
    val qty: Int,
    val remark: String,
    val startDtm: String,
    val status: Int,
    val stmt: String,
    val tagList: ArrayList<TagVo>,
    val type: Int,

    val isImport: Int,
    val isLinkedTicket: Int?,
    val usedDtm: String?,
    val cancelDtm: String?,
    val transferredDtm: String?,
    val claimedDtm: String?,
    val isClaimed: Int?,
    val isTransferable: Int?,
    val transferId: String?,
    val transferInfo: TransferInfoVo?,
)
