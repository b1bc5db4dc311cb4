/*
 * Describes a coupon session, in which only prodId may be null.
 */
package marketing2

data class MarketingCouponSessionVo(
    val id: String,
    val prodId: String?,
    val sendAmtMode: String,
    val sendAmt: String,
    val sort: String

)
