/*
 * Shows a pending redeem error once and then clears it. The caller's handleRedeemResp displays the
 * reply under the redeem-error title.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.State
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository

// 核銷錯誤處理：有回應時交由 handleRedeemResp 顯示，再清空錯誤狀態
internal object ETicketViewModelExtensions {
    fun eTicketViewModel_redeemError(redeemStatus: State<ApiResponse?>, handleRedeemResp: (ApiResponse, Int) -> Unit, eTicketViewModel: ETicketViewModel) {
        val errorResp = redeemStatus.value
        // A null value means there is no unreported error, so nothing happens.
        if (errorResp != null) {
            handleRedeemResp(errorResp, R.string.e_ticket_redeem_error_title)
            // Clearing the repository's redeem result stops the same error from being shown again
            // on the next call.
            ETicketRepository._redeemResult.value = null
        }
    }
}
