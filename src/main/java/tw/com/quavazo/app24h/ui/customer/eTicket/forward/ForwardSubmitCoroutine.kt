/*
 * Closes the forward-count dialog, then sends a transfer draft for the selected voucher with the
 * latest quantity, launched in the view model's scope. The dialog closes even when no voucher is
 * selected.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo

suspend fun ForwardSubmitCoroutine(
    selectedVoucher: ETicketVo?,
    forwardViewModel: ForwardViewModel,
    isPopupForwardCountChangeDialog: MutableState<Boolean>,
    latestQtyChange: MutableIntState
) {
    isPopupForwardCountChangeDialog.value = false
    val voucher = selectedVoucher ?: return
    // The quantity is read once, before the launch, so later changes do not affect this draft.
    val newCount = latestQtyChange.intValue
    forwardViewModel.viewModelScope.launch {
        forwardViewModel.sendTransferDraft(voucher, newCount)
    }
}
