/*
 * Checks whether coupons exist, then loads them, in that order.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

suspend fun couponLoadCoroutine(myCouponViewModel: CouponViewModel) {
    myCouponViewModel.checkHasCoupons()
    myCouponViewModel.loadCoupons()
}
