/*
 * Closes the forward confirmation dialog and then, if a voucher is selected, sends a transfer
 * draft for the chosen quantity on the view model's scope.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo

fun ForwardConfirmAction(
    selectedVoucher: ETicketVo?,
    forwardViewModel: ForwardViewModel,
    isPopupForwardConfirmDialog: MutableState<Boolean>,
    selectedQty: MutableIntState
) {
    // The dialog is dismissed first, so it closes even when no voucher is selected and the
    // function returns early.
    isPopupForwardConfirmDialog.value = false
    val voucher = selectedVoucher ?: return
    // The quantity is read before launching, so the request keeps the value in effect at confirm
    // time.
    val targetQty = selectedQty.intValue

    forwardViewModel.viewModelScope.launch {
        forwardViewModel.sendTransferDraft(
            vo = voucher,
            qty = targetQty
        )
    }
}
