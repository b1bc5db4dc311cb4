/*
 * Stores the selected coupon in the view model's coupon state.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.ui.product.CouponVo

suspend private fun CouponSelectCoroutine(cartState: ProductViewModel, couponVo: CouponVo ) {
    cartState.couponState.value = couponVo
}
