/*
 * Describes one coupon for display, with its identifiers, amounts, labels, usage limit and used
 * state.
 */
package marketing2

/**
 * isUsed is the only field with a default (false), so every other field must be passed.
 */
data class MarketingCouponDetailsNodeVo(
    val couponId : String,
    val id: String,
    val expireTimeInfo : String,
    val info : String,
    val url : String,
    val useLimit : Int,
    val sendAmtMode : String,
    val sendAmt : Float,
    val labelText : String,

    val sort : Float,
    val mac : String,
    val expire : String,
    val isUsed : Boolean = false,

    val useFieldMode : String,
    val usedLabelText : String,
)
