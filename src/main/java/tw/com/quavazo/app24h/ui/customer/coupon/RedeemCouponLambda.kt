/*
 * Verifies a coupon serial and auth code for the logged-in user and turns the server reply into a
 * ResStringVo.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager

class RedeemCouponLambda(
    private val viewModel: CouponViewModel,
    private val serialId: String,
    private val authCode: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): ResStringVo {
        // Any exception other than cancellation becomes a failed result with a fixed message,
        // so callers never see a throw.
        return try {
            // A null user uuid is sent as an empty string, and a blank authCode such as "  " is
            // sent as null.
            val apiResponse = viewModel.couponClient.verifyCoupon(
                LoginManager.runInCoroutineScope().uuid ?: "",
                serialId,
                authCode.takeIf { it.isNotBlank() },
            )
            // The error category is set whenever a message exists, even on success. The code
            // "400-01-003" maps to AUTH and any other code maps to CODE.
            if (!apiResponse.message.isNullOrBlank()) {
                ResStringVo(
                    success = apiResponse.isSuccess(),
                    msg = apiResponse.message ?: "",
                    codeErr = if (apiResponse.code == "400-01-003") {
                        ResErrorEnum.AUTH
                    } else {
                        ResErrorEnum.CODE
                    },
                )
            } else {
                // Without a server message, the result has an empty message and no error category
                // is passed.
                ResStringVo(
                    msg = "",
                    success = apiResponse.isSuccess(),
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the caller still stops the coroutine.
            if (e is CancellationException) throw e
            // The passed scope is used only here, as the source of the log tag.
            Log.e(coroutineScope::class.simpleName, e.stackTraceToString())
            ResStringVo(
                msg = "其他錯誤",
                success = false,
            )
        }
    }
}
