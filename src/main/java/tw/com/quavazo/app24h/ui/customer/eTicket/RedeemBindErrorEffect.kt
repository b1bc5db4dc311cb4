/*
 * Handles a pending bind-redeem response once. When the observed status holds a response, it is
 * passed with the bind-error title resource to the supplied handler.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository

suspend fun RedeemBindErrorEffect(
    bindRedeemStatus: androidx.compose.runtime.State<ApiResponse?>,
    handleRedeemResp: (ApiResponse, Int) -> Unit,
    eTicketViewModel: ETicketViewModel,
){
    val errorStatus = bindRedeemStatus.value
    // A null status means nothing is pending, so nothing is done.
    if(errorStatus != null) {
        val titleStrId = R.string.e_ticket_bind_error_title
        handleRedeemResp(errorStatus, titleStrId)
        // Clear the status so the error is handled only once
        ETicketRepository._bindResult.value = null
    }
}
