/*
 * Turns a redemption API response into a toast, choosing its title, content and type by the
 * response code. It marks the voucher used on success, then clears the pending voucher id and the
 * repository's redeem result.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.runtime.MutableState
import app.serialization.ApiResponse
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

internal fun RedeemStatusToaster(
    redeemStatus: androidx.compose.runtime.State<ApiResponse?>,
    toastState: ToastState,
    context: Context,
    activityViewModel: RegionViewModel,
    redeemingVoucherId: MutableState<String>
) {
    // A null response does nothing and leaves the voucher id and repository result untouched.
    redeemStatus.value?.let { response ->
        when (response.code) {
            "000" -> {
                // Code "000" is the only Success toast, and the only case that touches the
                // voucher's used state.
                toastState.show(
                    context.getString(R.string.e_ticket_redeem_redemption_warning_title),
                    context.getString(R.string.e_ticket_redeem_redemption_warning_content),
                    type = ToastType.Success
                )
                // A blank id means no voucher is pending, so nothing is marked used even on
                // success.
                if (redeemingVoucherId.value.isNotBlank()) {
                    ETicketRepository.markVoucherUsed(redeemingVoucherId.value)
                }
            }
            "400-002" -> {
                toastState.show(
                    context.getString(R.string.e_ticket_redeem_redemption_processing_title),
                    context.getString(R.string.e_ticket_redeem_redemption_processing_content),
                    type = ToastType.Warning
                )
            }
            "400-003" -> {
                toastState.show(
                    context.getString(R.string.e_ticket_redeem_redemption_used_title),
                    context.getString(R.string.e_ticket_redeem_redemption_used_content),
                    type = ToastType.Warning
                )
            }
            "400-004", "400-005", "400-006" -> {
                // These three codes share one returned-voucher message.
                toastState.show(
                    context.getString(R.string.e_ticket_redeem_redemption_returned_title),
                    context.getString(R.string.e_ticket_redeem_redemption_returned_content),
                    type = ToastType.Warning
                )
            }
            else -> {
                // Any code not listed above falls back to the generic error toast, still with the
                // Warning type.
                toastState.show(
                    context.getString(R.string.e_ticket_redeem_error_title),
                    context.getString(R.string.e_ticket_redeem_error_content),
                    type = ToastType.Warning
                )
            }
        }

        // Both resets run after every non-null response, whatever its code.
        redeemingVoucherId.value = ""
        ETicketRepository.redeemResult.value = null
    }
}
