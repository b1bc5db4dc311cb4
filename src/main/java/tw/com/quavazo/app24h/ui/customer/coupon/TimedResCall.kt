/*
 * Runs the view model's couponRedeem for one serial id and auth code with a 2000 ms limit. A
 * timeout or any other exception becomes a failed ResStringVo.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class TimedResCall(
    private val viewModel: CouponViewModel2,
    private val serialId: String,
    private val authCode: String
) {
    suspend fun CoroutineScope.execute(): ResStringVo {
        return try {
            withTimeout(2000) {
                viewModel.couponRedeem(
                    serialId,
                    authCode
                )
            }
        } catch (e: Exception) {
            // Outside cancellation is rethrown so the calling coroutine still stops. A timeout,
            // itself a CancellationException, is logged and turned into the failure result.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            Log.e(
                this::class.simpleName,
                e.stackTraceToString()
            )
            ResStringVo(isSuccess = false, msg = "其他錯誤")
        }
    }
}
