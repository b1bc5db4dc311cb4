package eticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One e-ticket row of the list reply. isClaimed, isTransferable, transferId and transferInfo may be
 * absent; every other key must be present, the nullable ones possibly as null.
 */
@Serializable
public data class Eticket(
    @SerialName("EndDtm") public val endDtm: String,
    @SerialName("LinkedTicketUrl") public val linkedTicketUrl: String?,
    @SerialName("Note") public val note: String,
    @SerialName("OrderDtm") public val orderDtm: String,
    @SerialName("OrderId") public val orderId: String,
    @SerialName("ProdId") public val prodId: String,
    @SerialName("ProdName") public val prodName: String,
    @SerialName("ProdPic") public val prodPic: String,
    @SerialName("Qty") public val qty: Int,
    @SerialName("Remark") public val remark: String,
    @SerialName("StartDtm") public val startDtm: String,
    @SerialName("Status") public val status: Int,
    @SerialName("Stmt") public val stmt: String,
    @SerialName("TagList") public val tagList: List<Tag>,
    @SerialName("Type") public val type: Int,
    @SerialName("isImport") public val isImport: Int,
    @SerialName("isLinkedTicket") public val isLinkedTicket: Int?,
    @SerialName("UsedDtm") public val usedDtm: String?,
    @SerialName("CancelDtm") public val cancelDtm: String?,
    @SerialName("TransferredDtm") public val transferredDtm: String?,
    @SerialName("ClaimedDtm") public val claimedDtm: String?,
    @SerialName("isClaimed") public val isClaimed: Int? = 0,
    @SerialName("isTransferable") public val isTransferable: Int? = 0,
    @SerialName("TransferId") public val transferId: String? = null,
    @SerialName("TransferInfo") public val transferInfo: TransferInfo? = null,
)
