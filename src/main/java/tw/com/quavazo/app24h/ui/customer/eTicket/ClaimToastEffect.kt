/*
 * When claimTransferState becomes true, marks the claim popup consumed and shows a success toast;
 * null and false results do nothing.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

@Composable
fun ClaimToastEffect(
    claimTransferState: State<Boolean?>,
    toastState: ToastState,
    consumedClaimPopup: MutableState<Boolean>,
    eTicketViewModel: ETicketViewModel,
    localShowClaimPopup: MutableState<Boolean>
){
    LaunchedEffect(claimTransferState.value) {
        val result = claimTransferState.value ?: return@LaunchedEffect
        if (result) {
            setVisible(consumedClaimPopup, true)
            // Consumption is set before the toast, so it holds even if the toast is never tapped;
            // tapping calls onEvent with false for localShowClaimPopup. A repeated true does not
            // rerun the effect.
            toastState.show(
                title = "已領取電子票券",
                description = "前往票券列表點選即可使用",
                type = ToastType.Success,
                onClick = { onEvent(eTicketViewModel, localShowClaimPopup, false) }
            )
        }
    }
}
