package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class TimedResCall(
    private val viewModel: CouponViewModel2,
    private val serialId: String,
    private val authCode: String
) {
    suspend fun CoroutineScope.execute(): ResStringVo {
        return try {
            // The redeem call is abandoned after 2000 ms. The timeout exception then falls into
            // the catch below like any other failure.
            withTimeout(2000) {
                viewModel.couponRedeem(
                    serialId,
                    authCode
                )
            }
        } catch (e: Exception) {
            this::class.simpleName
            e.stackTraceToString()
            ResStringVo(isSuccess = false, msg = "其他錯誤")
        }
    }
}
