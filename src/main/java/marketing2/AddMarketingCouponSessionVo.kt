/*
 * Holds one coupon session entry, with every field a string, for kotlinx serialization.
 */
package marketing2

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the format.
 */
@Serializable
data class AddMarketingCouponSessionVo(
    val Id : String,
    val ProdId : String,
    val SendAmtMode : String,
    val SendAmt : String,
    val Sort : String,
    val Mac : String,
    val Expire : String,
){
}
