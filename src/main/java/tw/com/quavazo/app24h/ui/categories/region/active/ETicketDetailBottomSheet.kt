package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import ticket.ETicketDetailResponseVo
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.product.BottomPopup

/** The count and time rows of a ticket's detail sheet, by history tab ("購買數量", "購買時間", its time). */
data class ETicketDetailLabels(
    val countLabel: String,
    val timeLabel: String,
    val time: String?,
)

/**
 * The detail sheet of a ticket of the member's e-ticket history ([ticket], with its order
 * detail [purchaseInfo] once loaded, [isLoading] until then): the product (a tap opens it with
 * [onNavigateTo]), the count and time of the tab ([labels]), the vouchers' numbers (a tap copies
 * one: [onCopy] with the number and its label), and for a ticket still being forwarded on the
 * forwarded tab a button that takes the transfer back ([onCancelTransfer]). Back or a tap outside
 * runs [onDismiss]; [onGoShopping] leads to the shop when nothing is loaded.
 */
@Composable
fun ETicketDetailBottomSheet(
    show: Boolean,
    pageType: PageType,
    isLoading: Boolean,
    labels: ETicketDetailLabels,
    ticket: ETicketVo?,
    purchaseInfo: ETicketDetailResponseVo?,
    sortState: ETicketHistorySortState,
    onDismiss: () -> Unit,
    onNavigateTo: (String) -> Unit,
    onCopy: (String, String) -> Unit,
    onGoShopping: () -> Unit,
    onCancelTransfer: () -> Unit,
) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // guess: the sheet takes at most 80% of the screen, as the claim sheet does
    BottomPopup(visible = show, maxHeight = (screenHeightDp * 0.8f).dp, onClose = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = ticket?.title ?: purchaseInfo?.prodName.orEmpty(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.clickable(enabled = purchaseInfo != null) {
                    purchaseInfo?.let { onNavigateTo("${ProductRoute.productRoute.path}/${it.prodId}") }
                },
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = labels.countLabel, color = AppColors.textSecondary)
                Text(text = (purchaseInfo?.qty ?: ticket?.remainingCount ?: 0).toString())
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = labels.timeLabel, color = AppColors.textSecondary)
                Text(text = labels.time.orEmpty())
            }
            if (ticket?.orderid?.isNotBlank() == true) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = stringResource(R.string.voucher_redeem_order_id), color = AppColors.textSecondary)
                    Text(text = ticket.orderid)
                }
            }
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else if (purchaseInfo == null && ticket == null) {
                TextButton(onClick = onGoShopping) { Text(text = stringResource(R.string.btn_confirm)) }
            }
            val voucherTitle = stringResource(R.string.voucher_redeem_voucher_no_title)
            purchaseInfo?.ticketList.orEmpty().forEach { voucher ->
                HorizontalDivider()
                voucher.voucherInfo.forEach { info ->
                    Text(text = info.voucherNo, modifier = Modifier.clickable { onCopy(info.voucherNo, voucherTitle) })
                }
            }
            if (pageType == PageType.E_TICKET_HISTORY && sortState == ETicketHistorySortState.TRANSFERRED &&
                ticket?.ticketStatus == ETicketState.TRANSFERRING
            ) {
                TextButton(onClick = onCancelTransfer, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = stringResource(R.string.e_ticket_transfer_popup_cancel))
                }
            }
        }
    }
}
