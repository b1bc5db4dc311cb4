/*
 * Copies a non-null ticket detail into the selected voucher state; a null detail keeps the
 * previous selection.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import ticket.ETicketDetailResponseVo

internal fun SelectedVoucherSyncer(
    eTicketDetail: androidx.compose.runtime.State<ETicketDetailResponseVo?>,
    selectedVoucherDetail: MutableState<ETicketDetailResponseVo?>,
) {
    eTicketDetail.value?.let {
        selectedVoucherDetail.value = it
    }
}
