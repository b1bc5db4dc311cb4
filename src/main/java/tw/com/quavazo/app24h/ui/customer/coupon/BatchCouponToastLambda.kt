/*
 * Claims every coupon in the list through getAllCoupon and then shows one toast built from the
 * result, so the user gets a single message for the whole batch.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

class BatchCouponToastLambda(
    private val couponCenterViewModel: CouponViewModel2,
    private val coupons: List<CouponVo>,
    private val context: Context,
    private val onNavigateTo: (String) -> Unit,
) {
    suspend operator fun invoke() {
        val res = couponCenterViewModel.getAllCoupon(coupons)
        // Success shows a success toast with CouponNavigationAction(2, onNavigateTo) as its
        // action, and failure shows a warning toast with no action; both use
        // TimeoutDuration(1500).
        ToastHelper.showToast(context.getString(res.msgRedId),
            type = if (res.success) ToastType.Success else ToastType.Warning,
            duration = TimeoutDuration(1500),
            onAction = if (res.success) CouponNavigationAction(2, onNavigateTo) else null)
    }
}
