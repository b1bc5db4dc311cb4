/*
 * Runs one coupon verification for a serial id and auth code as a suspend call. It gives the
 * request at most 2000 ms and turns any thrown exception into a failed ResStringVo.
 */
package tw.com.quavazo.app24h.ui.customer.coupon


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class CouponVerifyCoroutine(
    private val viewModel: CouponViewModel,
    private val serialId: String,
    private val authCode: String,
) : suspend (CoroutineScope) -> ResStringVo {

    override suspend fun invoke(scope: CoroutineScope): ResStringVo {
        return try {
            @Suppress("UNCHECKED_CAST")
            val request = CouponVerifyRequest(viewModel, serialId, authCode, null) as
                suspend CoroutineScope.() -> ResStringVo
            // A timeout ends in TimeoutCancellationException, which is an Exception, so the catch
            // below returns the failure value for it as well.
            withTimeout(2000L, request)
        } catch (e: Exception) {
            // The class name is resolved but not used.
            scope::class.simpleName
            e.stackTraceToString()
            ResStringVo("\u5176\u4ed6\u932f\u8aa4", false)
        }
    }
}
