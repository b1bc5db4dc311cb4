/*
 * Reports whether coupons exist, with details that may be null.
 */
package marketing2

data class MarketingCouponData(
    val hasCoupon : Boolean,
    val detailsVo : MarketingCouponDetailsVo?
)
