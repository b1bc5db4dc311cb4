/*
 * Holds a coupon product entry's id, mac and expire strings.
 */
package marketing2

data class MarketingAccountProductCouponProdVo(
    val expire : String,
    val id: String,
    val mac : String,
)
