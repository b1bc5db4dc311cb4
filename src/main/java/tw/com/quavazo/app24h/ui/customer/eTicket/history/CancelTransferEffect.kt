/*
 * Reacts to a finished transfer cancellation. A true result marks the screen for refresh on back
 * and shows a success toast, false shows a warning toast, and null does nothing.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

suspend fun CancelTransferEffect(
    cancelTransferState: State<Boolean?>,
    toastState: ToastState,
    viewModel: ETicketHistoryViewModel,
    shouldRefreshOnBack: MutableState<Boolean>
) {
    val result = cancelTransferState.value
    if (result != null) {
        if (result) {
            shouldRefreshOnBack.value = true
            toastState.show(message = "已取消轉贈", type = ToastType.Success)
        } else {
            toastState.show(message = "轉贈取消失敗", type = ToastType.Warning)
        }
        // Both outcomes then reset _transferBusy to null and reload the paging list. A null
        // pagingSource skips the reload.
        ETicketRepository._transferBusy.value = null
        viewModel.pagingSource?.invalidate()
    }
}
