package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

/** Whether the e-ticket API answered with the success code. */
val ApiResponse.isSuccess: Boolean
    get() = isSuccess()

/**
 * The reply's detail map (transfer info: id, prodId, prodName, qty, prodPic, note, remark, stmt)
 * as strings, plus "message": the server's Msg ("" without one).
 */
val ApiResponse.data: Map<String, String>
    get() = detail.orEmpty().entries.associate { (key, value) -> key.toString() to value?.toString().orEmpty() } +
        ("message" to msg.orEmpty())

/** Shows [message] as the toast's title, without an icon (guess: the e-ticket results use no icon). */
fun ToastState.show(message: String) = show(message, null, ToastType.None)

/**
 * The e-ticket page's top bar: the plain top bar with [title] and back ([onBackClicked]; the arrow
 * unless [showBack] is false), and at its end the history button ([onHistoryClick]) and the rules
 * button ([onInfoClick]).
 */
@Composable
fun ETicketTopBar(
    modifier: Modifier,
    title: String,
    onBackClicked: () -> Unit,
    showBack: Boolean?,
    onHistoryClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    Box(modifier = modifier) {
        CommonTopBar(title = title, onBackClicked = onBackClicked, showBack = showBack ?: true)
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onHistoryClick) {
                Icon(painterResource(R.drawable.ic_nav_history), contentDescription = null)
            }
            IconButton(onClick = onInfoClick) {
                Icon(painterResource(R.drawable.ic_info), contentDescription = null)
            }
        }
    }
}

/** The ticket as the ticket sheet, the history and the forward page take it (guess: its id is the product id). */
fun ETicketItemVo.toETicketVo(): ETicketVo = ETicketVo(
    id = prodId,
    orderid = orderId,
    imageUrl = prodPic,
    title = prodName,
    cancelDate = cancelDate,
    expiryDate = endDate,
    orderDate = orderDate,
    usedDate = useDate,
    transferredDate = transferredDate,
    claimedDate = claimedDate,
    verifyCode = transferInfo?.verifyCode,
    claimUrl = transferInfo?.claimUrl,
    expireTime = transferInfo?.expireTime,
    transferId = transferId,
    isClaimed = claimedState,
    isTransferable = transferableState,
    remainingCount = qty,
    note = note,
    ticketStatus = ticketStatus,
)
