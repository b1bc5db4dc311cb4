/*
 * Holds coupon labels plus item and cart coupon lists, both typed ArrayList<Any>.
 */
package marketing2

data class MarketingCouponDetailsVo(
    val labels : List<String>,
    val itemCoupons : ArrayList<Any>,
    val cartCoupons : ArrayList<Any>,
)
