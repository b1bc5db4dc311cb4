/*
 * Closes the voucher popup and clears the cancel-transfer flag, then asks the view model to take
 * back the selected voucher's transfer.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.runtime.MutableState

import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo

class ResetVoucherPopupAction(
    private val eTicketHistoryViewModel: ETicketHistoryViewModel,
    private val isCancelTransfer: MutableState<Boolean>,
    private val showVoucherPopup: MutableState<Boolean>,
    private val selectedVoucher: MutableState<ETicketVo?>
) {
    operator fun invoke() {
        isCancelTransfer.value = false
        showVoucherPopup.value = false

        // With no selected voucher or no transfer id, an empty id is passed on.
        val transferId = selectedVoucher.value?.transferId ?: ""

        eTicketHistoryViewModel.cancelTransfer(transferId)
    }
}
