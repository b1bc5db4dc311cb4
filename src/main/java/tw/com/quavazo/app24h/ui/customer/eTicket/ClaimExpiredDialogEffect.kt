/*
 * Turns a failed transferInfo response into an error dialog: it picks a description from the
 * response code, fills the dialog title and text, closes the local claim popup, shows the dialog
 * and marks the claim popup consumed. Null and successful responses are ignored.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository

@Composable
fun ClaimExpiredDialogEffect(
    transferInfo: State<ApiResponse?>,
    context: Context,
    eTicketViewModel: ETicketViewModel,
    claimExpiredDialogTitle: MutableState<String>,
    claimExpiredDialogDescription: MutableState<String>,
    localShowClaimPopup: MutableState<Boolean>,
    showClaimExpiredDialog: MutableState<Boolean>,
    consumedClaimPopup: MutableState<Boolean>
){
    LaunchedEffect(transferInfo.value) {
        val response = transferInfo.value ?: return@LaunchedEffect
        if (response.isSuccess) return@LaunchedEffect

        val errorTitle = context.getString(R.string.e_ticket_receive_error_title)
        // Codes 400-001 and 400-011 to 400-013 share one message, and any unlisted code gets the
        // system error text.
        val errorDescription = when (response.code) {
            "400-010" -> context.getString(R.string.e_ticket_receive_already_claimed)
            "400-001", "400-011", "400-012", "400-013" -> context.getString(R.string.e_ticket_receive_token_invalid)
            "400-014" -> context.getString(R.string.e_ticket_receive_self_transfer)
            else -> context.getString(R.string.e_ticket_receive_system_error)
        }

        claimExpiredDialogTitle.value = errorTitle
        claimExpiredDialogDescription.value = errorDescription
        setExpanded(localShowClaimPopup, false)
        showClaimExpiredDialog.value = true
        setVisible(consumedClaimPopup, true)
        // Clears the shared state once handled, so the same failure is not shown twice; the
        // resulting null rerun exits at the null check.
        ETicketRepository.transferInfoState.value = null
    }
}
