/*
 * Wraps one of two coroutine launches as a no-argument callback. Each invocation starts a new
 * coroutine in the captured scope. caseIndex 0 runs the forward confirm action, and any other
 * value runs the submit coroutine. Both paths get the same voucher, view model, dialog flag and
 * quantity state. invoke returns without awaiting anything, so repeated calls start overlapping
 * coroutines.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo

/**
 * selectedVoucher is fixed when the object is built, so a different selection needs a new
 * instance.
 */
class ForwardLaunchFunction(
    val scope: CoroutineScope,
    val selectedVoucher: ETicketVo?,
    val forwardViewModel: ForwardViewModel,
    val isPopupForwardCountChangeDialog: MutableState<Boolean>,
    val latestQtyChange: MutableIntState,
    val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() {
        fun launchConfirm(
            scope: CoroutineScope,
            selectedVoucher: ETicketVo?,
            forwardViewModel: ForwardViewModel,
            isPopupForwardCountChangeDialog: MutableState<Boolean>,
            latestQtyChange: MutableIntState
        ) {
            scope.launch {
                ForwardConfirmAction(
                    selectedVoucher,
                    forwardViewModel,
                    isPopupForwardCountChangeDialog,
                    latestQtyChange
                )
            }
        }
        fun launchSubmit(
            selectedVoucher: ETicketVo?,
            forwardViewModel: ForwardViewModel,
            isPopupForwardCountChangeDialog: MutableState<Boolean>,
            latestQtyChange: MutableIntState,
            scope: CoroutineScope
        ) {
            scope.launch {
                ForwardSubmitCoroutine(
                    selectedVoucher,
                    forwardViewModel,
                    isPopupForwardCountChangeDialog,
                    latestQtyChange
                )
            }
        }
        // Only 0 selects confirm. Every other caseIndex, including negatives, selects submit.
        when (caseIndex) {
            0 -> launchConfirm(
                scope = scope,
                selectedVoucher = selectedVoucher,
                forwardViewModel = forwardViewModel,
                isPopupForwardCountChangeDialog = isPopupForwardCountChangeDialog,
                latestQtyChange = latestQtyChange
            )
            else -> launchSubmit(
                scope = scope,
                selectedVoucher = selectedVoucher,
                forwardViewModel = forwardViewModel,
                isPopupForwardCountChangeDialog = isPopupForwardCountChangeDialog,
                latestQtyChange = latestQtyChange
            )
        }
    }
}
