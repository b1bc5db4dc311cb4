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
import tw.com.quavazo.app24h.ui.product.BottomPopup

/**
 * The sheet of one e-ticket of the member's list ([eTicket]) with its vouchers ([activeInfo], the
 * ticket detail): each voucher's numbers and, on the e-ticket list ([pageType] E_TICKET_LIST), a
 * redeem button for a usable one (status 1) that runs [onAction] with the voucher id. A tap on the
 * product name opens the product ([onNavigateTo] with its route). [message] is the last action's
 * reply, [isLoading] shows while the detail or an action is under way; [content] is drawn last
 * (the screen's toast). Back or a tap outside runs [onDismiss].
 */
@Composable
fun ActiveProductSheet(
    visible: Boolean,
    pageType: PageType,
    isLoading: Boolean,
    eTicket: ETicketVo?,
    activeInfo: ETicketDetailResponseVo?,
    message: String,
    onDismiss: () -> Unit,
    onNavigateTo: (String) -> Unit,
    onShowToast: (String, Boolean) -> Unit,
    onGoCart: () -> Unit,
    onAction: (String) -> Unit,
    content: @Composable () -> Unit,
) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // guess: the sheet takes at most 80% of the screen, as the claim sheet does
    BottomPopup(visible = visible, maxHeight = (screenHeightDp * 0.8f).dp, onClose = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = eTicket?.title ?: activeInfo?.prodName.orEmpty(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.clickable(enabled = activeInfo != null) {
                    activeInfo?.let { onNavigateTo("product/${it.prodId}") }
                },
            )
            Text(text = stringResource(R.string.voucher_redeem_end_date) + "：" + eTicket?.expiryDate?.take(10).orEmpty(), color = AppColors.textSecondary)
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
            activeInfo?.ticketList.orEmpty().forEach { voucher ->
                HorizontalDivider()
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        voucher.voucherInfo.forEach { Text(text = it.voucherNo) }
                        if (voucher.voucherInfo.isEmpty()) Text(text = voucher.authCode)
                        if (voucher.status == 2) {
                            Text(text = stringResource(R.string.e_ticket_redeem_redemption_used_title), color = AppColors.textSecondary)
                        }
                    }
                    if (pageType == PageType.E_TICKET_LIST && voucher.status == 1) {
                        TextButton(onClick = { onAction(voucher.id) }, enabled = !isLoading) {
                            Text(text = stringResource(R.string.e_ticket_redeem_redemption_accept))
                        }
                    }
                }
            }
            if (message.isNotBlank()) {
                Text(text = message, color = AppColors.textSecondary)
            }
            content()
        }
    }
}
