/*
 * Draws one e-ticket row of the history list as a white card: the tab and the ticket's status set
 * its label and dimming, and the ticket's status decides whether a cancel button shows. The caller
 * owns both callbacks.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.CardBorder
import theme.CardShape
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * One ticket of the history tab [sortState]: its name, end date and count (labelled as sortItem
 * labels it); used and expired ones dimmed. A tap opens it ([onItemClick]); a ticket still being
 * forwarded offers to take the transfer back ([onRetry]).
 */
@Composable
fun ETicketHistoryItem(
    sortState: ETicketHistorySortState,
    ticket: ETicketVo,
    onItemClick: (ETicketVo) -> Unit,
    onRetry: (ETicketVo) -> Unit,
) {
    // Only the purchased and used tabs add a word before the count, for example USED with
    // remainingCount 3 gives "兌換數量 3". Every other tab shows just "數量 3".
    val labelPrefix = when (sortState) {
        ETicketHistorySortState.PURCHASED -> "購買"
        ETicketHistorySortState.USED -> "兌換"
        else -> ""
    }
    // The ticket's own TRANSFER_EXPIRED status dims it on any tab, not only on the used and
    // expired tabs.
    val alpha = if (sortState == ETicketHistorySortState.USED || sortState == ETicketHistorySortState.EXPIRED ||
        ticket.ticketStatus == ETicketState.TRANSFER_EXPIRED
    ) 0.5f else 1.0f
    // The whole card reacts to taps with no ripple. Dimmed cards are still tappable, because alpha
    // only changes how the card looks.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(alpha)
            .clickable(interactionSource = remember { NoRippleInteractionSource }, indication = null) { onItemClick(ticket) },
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(scaleWidthFactor(1, AppScreen.designWidth), CardBorder),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // With weight 1f the text column takes whatever width the optional button leaves, so
            // the button stays at the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = ticket.title, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // take(10) keeps at most the first ten characters of expiryDate, so a longer
                // date-time string shows only its leading part and a shorter one shows whole.
                Text(
                    text = stringResource(R.string.voucher_redeem_end_date) + "：" + ticket.expiryDate.take(10),
                    color = AppColors.textSecondary,
                )
                Text(text = "${labelPrefix}數量 ${ticket.remainingCount}", color = AppColors.textSecondary)
            }
            // The button appears only while a transfer is in progress, and a tap hands the ticket
            // to onRetry.
            if (ticket.ticketStatus == ETicketState.TRANSFERRING) {
                TextButton(onClick = { onRetry(ticket) }) {
                    Text(text = stringResource(R.string.e_ticket_transfer_popup_cancel))
                }
            }
        }
    }
}
