/*
 * Turns the latest redeem response into a toast, where the response code picks the title, content
 * and toast type. Only code "000" marks the pending voucher as used in the repository. After any
 * non-null response it clears the pending voucher id and the repository's bind result, so a later
 * run does not act on them again. A null response returns at once and clears nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.serialization.ApiResponse
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

class RedeemStatusToastCoroutine(
    private val bindRedeemStatus: State<ApiResponse?>, private val toastState: ToastState, private val context: Context, private val activityViewModel: RegionViewModel, private val redeemingVoucherId: MutableState<String>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recent = bindRedeemStatus.value ?: return

        when(recent.code){
            "000" -> {
                toastState.show(context.getString(R.string.e_ticket_redeem_redemption_warning_title), context.getString(R.string.e_ticket_redeem_redemption_warning_content), ToastType.Success)

                // 標記兌換成功
                if (redeemingVoucherId.value.isNotBlank()) {
                    // A blank id means no voucher was recorded for this redemption, so nothing is
                    // marked.
                    ETicketRepository.markVoucherUsed(redeemingVoucherId.value)
                }
            }
            "400-002" -> {
                toastState.show(context.getString(R.string.e_ticket_redeem_redemption_processing_title), context.getString(R.string.e_ticket_redeem_redemption_processing_content), ToastType.Warning)
            }
            "400-003" ->{
                toastState.show(context.getString(R.string.e_ticket_redeem_redemption_used_title), context.getString(R.string.e_ticket_redeem_redemption_used_content), ToastType.Warning)
            }
            "400-004","400-005","400-006" ->{
                // Codes 400-004, 400-005 and 400-006 all get the same returned message.
                toastState.show(context.getString(R.string.e_ticket_redeem_redemption_returned_title), context.getString(R.string.e_ticket_redeem_redemption_returned_content), ToastType.Warning)
            }

            else -> {
                // Any other code, including an unknown one, falls back to the generic error toast.
                toastState.show(context.getString(R.string.e_ticket_bind_error_title), context.getString(R.string.e_ticket_redeem_error_content), ToastType.Warning)
            }
        }
        redeemingVoucherId.value = ""
        ETicketRepository.bindResult.value = null
    }
}
