/*
 * Claims one coupon through getCoupon and reports the outcome in a toast.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType

class SingleCouponToastLambda(
    private val couponCenterViewModel: CouponViewModel2,
    private val coupon: CouponVo,
    private val context: Context,
    private val onNavigateTo: (String) -> Unit,
) {
    suspend operator fun invoke() {
        val r = couponCenterViewModel.getCoupon(coupon)
        // Success shows a success toast with CouponNavigationAction(1, onNavigateTo), and failure
        // shows a warning toast with no action; both use TimeoutDuration(1500).
        ToastHelper.showToast(context.getString(r.msgRedId),
            type = if (r.success) ToastType.Success else ToastType.Warning,
            duration = TimeoutDuration(1500),
            onAction = if (r.success) CouponNavigationAction(1, onNavigateTo) else null)
    }
}
