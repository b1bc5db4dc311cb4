/*
 * Records a coupon use by submitting the coupon id, the logged-in user's uuid and the current
 * local time through the product view model's repository.
 */
package tw.com.quavazo.app24h.ui.product

import java.time.LocalDateTime
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats

internal class CouponRedeemLambda(
    private val productViewModel: ProductViewModel,
    private val couponId: String
) {
    /**
     * If LoginManager gives no uuid, an empty one is sent. The time string uses
     * DateTimeFormats.compactDateTimeFormat. The repository call's result is returned unchanged.
     */
    internal suspend operator fun invoke() = productViewModel.repository.submitCouponUse(
        uuid = LoginManager.runInCoroutineScope().uuid.orEmpty(),
        couponId = couponId,
        checkManDatetime = LocalDateTime.now()
            .format(DateTimeFormats.compactDateTimeFormat)
    )

}
