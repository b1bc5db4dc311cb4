/*
 * Submits a coupon-use request through the view model's cartApi, sending the logged-in user's
 * uuid, or an empty string when there is no user, and the current local time in the compact format
 * as vccode.
 */
package tw.com.quavazo.app24h.ui.common

import java.time.LocalDateTime
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats

class CouponUseRequest(
    private val viewModel: ProductViewModel,
    private val couponId: String
) {
    suspend fun run(): Any = viewModel.cartApi.submitCouponUse(
        xid = LoginManager.currentUser()?.uuid ?: "",
        couponId = couponId,
        vccode = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
    )
}
