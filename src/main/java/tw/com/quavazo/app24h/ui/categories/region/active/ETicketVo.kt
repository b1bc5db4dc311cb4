/*
 * Holds one e-ticket's order, dates, claim and transfer details and status. It is both
 * Serializable and Parcelable, so the same object can be decoded with kotlinx.serialization and
 * passed through Android bundles.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.TransferableState

/**
 * The nullable verification, claim, expiry and transfer fields default to "" rather than null when
 * omitted.
 */
@Serializable
@Parcelize
data class ETicketVo(
    val id: String,
    val orderid: String,
    val imageUrl: String,
    val title: String,
    val cancelDate: String?,
    val expiryDate: String,
    val orderDate: String,
    val usedDate: String?,
    val transferredDate: String?,
    val claimedDate: String?,
    val verifyCode: String? = "",
    val claimUrl: String? = "",
    val expireTime: String? = "",
    val transferId: String? = "",
    val isClaimed: ClaimState = ClaimState.UNCLAIMED,
    val isTransferable: TransferableState = TransferableState.UNKNOWN,
    val remainingCount: Int,
    val note: String,
    val ticketStatus: ETicketState,
    val isRedeemable: Boolean = true
): Parcelable
