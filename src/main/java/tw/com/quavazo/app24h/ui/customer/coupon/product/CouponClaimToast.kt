/*
 * Claims a coupon and shows a short toast with the outcome: a success toast with a navigation
 * action, or a warning with the server message.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.customer.coupon.CouponNavigationAction2
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo

suspend fun ProductSearchViewModel.showCouponClaimToast(couponVo: CouponVo, context: Context, onNavigateTo: (String) -> Unit) {
    // A null result from claimCoupon ends the call without any toast.
    val resVo = claimCoupon(couponVo) ?: return
    val isSuccess = resVo.isSuccess

    ToastHelper.showToast(
        title = context.getString(if (isSuccess) R.string.coupon_get_success else resVo.msg),
        duration = TimeoutDuration(1500L),
        type = if (isSuccess) ToastType.Success else ToastType.Warning,
        // only a successful claim gets a navigation action
        navigationAction = if (isSuccess) CouponNavigationAction2(5, onNavigateTo) else null
    )
}
