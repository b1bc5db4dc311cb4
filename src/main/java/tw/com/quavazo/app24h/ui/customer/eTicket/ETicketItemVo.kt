/*
 * Describes one e-ticket as a serializable record: product, order, quantity, validity dates,
 * status and type, plus transfer, claim and linked-ticket fields that may be null. All dates are
 * kept as plain strings.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import kotlinx.serialization.Serializable

/**
 * The non-null fields have no defaults, so decoding fails if any of them is missing from the
 * input.
 */
@Serializable
data class ETicketItemVo(
    val total: Int,
    val orderId: String,
    val prodId: String,
    val prodName: String,
    val prodPic: String,
    val ticketStatus: ETicketState,
    val ticketType: ETicketType,
    val qty: Int,
    val orderDate: String,
    val startDate: String,
    val endDate: String,
    val useDate: String?,
    val cancelDate: String?,
    val transferredDate: String?,
    val claimedDate: String?,
    val transferInfo: TransferInfoVo?,
    val transferId: String?,
    val isLinkedTicket: Int?,
    val linkedTicketUrl: String?,
    val claimedState: ClaimState,
    val transferableState: TransferableState,
    val note: String
)
