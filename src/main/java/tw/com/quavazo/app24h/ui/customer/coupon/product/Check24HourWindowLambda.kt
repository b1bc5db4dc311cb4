/*
 * Sets the given flag to whether the coupon's expiry date falls within 24 hours, as judged by
 * isWithin24Hours.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import java.util.concurrent.CancellationException
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo

internal suspend fun checkWithin24Hours(
    couponVo: State<CouponVo>,
    isLessThan24Hours: MutableState<Boolean>,
) {
    try {
        isLessThan24Hours.value = isWithin24Hours(
            couponVo.value.expireDate,
        )
    } catch (e: CancellationException) {
        // On cancellation, only the message is printed. The flag keeps its previous value.
        println("Coroutine was cancelled: ${e.message}")
    }
}
