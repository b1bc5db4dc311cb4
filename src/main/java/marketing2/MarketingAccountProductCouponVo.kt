/*
 * Describes an account's product coupon, whose prod list is untyped.
 */
package marketing2

data class MarketingAccountProductCouponVo(
    val actId : String,
    val id : String,
    val prod :  ArrayList<Any>,
    val sendAmt : Float,
    val sendAmtMode : String,
)
